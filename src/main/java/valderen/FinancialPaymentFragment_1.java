/*
 * An abstract tab-fragment base built on BaseTabFragment_1 that adds no Java methods. On load it
 * registers with the runtime, its constructors bind a runtime peer, and it pins objects for that
 * peer until told to clear them.
 */
package valderen;

public abstract class FinancialPaymentFragment_1
	extends garvetec.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialPaymentFragment`1, Achmea.WhiteLabel.Android.Common", FinancialPaymentFragment_1.class, __md_methods);
	}


	public FinancialPaymentFragment_1 ()
	{
		super ();
		if (getClass () == FinancialPaymentFragment_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialPaymentFragment`1, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public FinancialPaymentFragment_1 (int contentLayoutId)
	{
		// The layout id reaches the superclass before any peer binding, and the peer receives the
		// same value as a 32-bit integer.
		super (contentLayoutId);
		if (getClass () == FinancialPaymentFragment_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialPaymentFragment`1, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object instead of discarding it, so later adds append to an
		// empty list.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
