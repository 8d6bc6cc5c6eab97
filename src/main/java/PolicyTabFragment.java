/**
 * Java counterpart of a managed policy tab fragment built on InsuranceTabFragment_1. Registration
 * binds no native methods, and each constructor only runs the superclass and then activates the
 * managed instance.
 */
public class PolicyTabFragment
	extends crc64e5b5895892a3fb90.InsuranceTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyTabFragment, Achmea.WhiteLabel.Android.Insurance", PolicyTabFragment.class, __md_methods);
	}


	public PolicyTabFragment ()
	{
		super ();
		if (getClass () == PolicyTabFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyTabFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public PolicyTabFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId goes to the superclass and, boxed in the argument array, to the managed
		// constructor declared with System.Int32.
		if (getClass () == PolicyTabFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyTabFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily, so a fragment that is never handed a reference carries no
		// list.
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
