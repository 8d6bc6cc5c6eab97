/*
 * An activity built on AppActivity_1 that carries no Java logic beyond binding its runtime peer.
 * The no-argument constructor activates it with an empty signature, and the layout-id constructor
 * passes the id along.
 */
package valderen;

public class FinancialActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialActivity, Achmea.WhiteLabel.Android.Common", FinancialActivity.class, __md_methods);
	}


	public FinancialActivity ()
	{
		super ();
		if (getClass () == FinancialActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public FinancialActivity (int contentLayoutId)
	{
		// The layout id goes to the superclass first and is then handed unchanged to the peer as
		// its single argument.
		super (contentLayoutId);
		if (getClass () == FinancialActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Objects added here stay reachable from this activity until monodroidClearReferences
		// empties the list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
