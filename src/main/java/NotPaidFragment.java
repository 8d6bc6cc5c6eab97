/*
 * Registers this payment fragment under a managed type name when the class loads, and activates
 * that type from both constructors once the base constructor has returned. A reference list holds
 * objects until it is cleared.
 */
import valderen.FinancialPaymentFragment_1;

public class NotPaidFragment
	extends FinancialPaymentFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * An empty method list means registration binds no methods for this class.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.NotPaidFragment, Achmea.WhiteLabel.Android.Common", NotPaidFragment.class, __md_methods);
	}


	public NotPaidFragment ()
	{
		super ();
		// Only an exact instance of this class is activated here, never a subclass.
		if (getClass () == NotPaidFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.NotPaidFragment, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public NotPaidFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == NotPaidFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.NotPaidFragment, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Null until first add, so clearing before that does nothing.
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
