/*
 * Registers this overview fragment with mono.android.Runtime when the class loads, and activates
 * the managed type through mono.android.TypeManager from each constructor after the base
 * constructor has run. A lazily made list keeps added objects referenced until they are cleared.
 */
import garvetec.BaseTabFragment_1;

public class InsuranceOverviewFragment
	extends BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.InsuranceOverviewFragment, Achmea.WhiteLabel.Android.Insurance", InsuranceOverviewFragment.class, __md_methods);
	}


	public InsuranceOverviewFragment ()
	{
		super ();
		// This runs only when the runtime class is exactly this one; subclasses skip it.
		if (getClass () == InsuranceOverviewFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.InsuranceOverviewFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public InsuranceOverviewFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string describes the single integer in the argument array.
		if (getClass () == InsuranceOverviewFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.InsuranceOverviewFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Null until the first add, which creates the list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
