/*
 * Registers this year fragment under a managed type name once per class load, and activates the
 * managed side from each constructor after the base constructor returns. Objects added later stay
 * referenced until the list is cleared.
 */
import teltevik.PolicyYearFragment_1;

public class FirstYearFragment
	extends PolicyYearFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.FirstYearFragment, Achmea.WhiteLabel.Android.Insurance", FirstYearFragment.class, __md_methods);
	}


	public FirstYearFragment ()
	{
		super ();
		// Only a direct instance of this class is activated here; subclass instances pass over
		// this call.
		if (getClass () == FirstYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.FirstYearFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public FirstYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The integer signature and the one-element argument array must agree in count and type.
		if (getClass () == FirstYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.FirstYearFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Null until first add; clearing empties it but leaves the list in place.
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
