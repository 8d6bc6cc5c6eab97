/*
 * Registers this tab fragment with mono.android.Runtime when the class loads, then on construction
 * calls the base constructor and activates the managed counterpart through
 * mono.android.TypeManager. Added objects are kept in a list until monodroidClearReferences
 * empties it.
 */
import crc64e5b5895892a3fb90.InsuranceTabFragment_1;

public class ConditionTabFragment
	extends InsuranceTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionTabFragment, Achmea.WhiteLabel.Android.Insurance", ConditionTabFragment.class, __md_methods);
	}


	public ConditionTabFragment ()
	{
		super ();
		// The equality test fails for any subclass, so only a direct instance of this class is
		// activated from here.
		if (getClass () == ConditionTabFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionTabFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionTabFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId goes first to the base constructor and then, boxed in a one-element
		// array, to activation.
		if (getClass () == ConditionTabFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionTabFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Remains null until monodroidAddReference first runs.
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
