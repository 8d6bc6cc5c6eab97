/**
 * Links a managed policy-year fragment, derived from PolicyYearFragment_1, to its Java class.
 * Nothing is overridden, so the class does no more than construct the superclass and activate the
 * managed peer.
 */
public class SecondYearFragment
	extends teltevik.PolicyYearFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration runs once, when the class loads, and ties this Java class to the managed
		// type named in the first string.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.SecondYearFragment, Achmea.WhiteLabel.Android.Insurance", SecondYearFragment.class, __md_methods);
	}


	public SecondYearFragment ()
	{
		super ();
		if (getClass () == SecondYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.SecondYearFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public SecondYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SecondYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.SecondYearFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// The null check covers a peer to which no references were ever added.
		if (refList != null)
			refList.clear ();
	}
}
