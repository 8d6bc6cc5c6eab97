/**
 * Exposes a managed payment fragment, a subclass of FinancialPaymentFragment_1, as a Java class
 * Android can instantiate. With an empty method list it forwards no calls and only ties
 * construction to the managed peer.
 */
public class PaidFragment
	extends valderen.FinancialPaymentFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.PaidFragment, Achmea.WhiteLabel.Android.Common", PaidFragment.class, __md_methods);
	}


	public PaidFragment ()
	{
		super ();
		// Without the exact-class check, a Java subclass would also activate this managed type.
		if (getClass () == PaidFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.PaidFragment, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public PaidFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PaidFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.PaidFragment, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are allowed; the same object added twice is held twice.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
