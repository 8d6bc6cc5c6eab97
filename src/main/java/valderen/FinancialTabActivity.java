/*
 * An activity on AppActivity_1 that only wires up its runtime peer: class loading registers it,
 * and either constructor activates the peer for an exact instance, with no arguments or with the
 * layout id.
 */
package valderen;

public class FinancialTabActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialTabActivity, Achmea.WhiteLabel.Android.Common", FinancialTabActivity.class, __md_methods);
	}


	public FinancialTabActivity ()
	{
		super ();
		// An empty signature and an empty array tell the runtime to bind the peer through its
		// parameterless form.
		if (getClass () == FinancialTabActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialTabActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public FinancialTabActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FinancialTabActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialTabActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
		// Releases every pinned object at once; the list itself stays allocated.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
