/*
 * Another AppActivity_1 subtype whose Java side holds no screen logic. It registers with the
 * runtime at load, binds its peer from the chosen constructor, and keeps a list of pinned objects
 * for that peer.
 */
package valderen;

public class PaymentOptionsActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.PaymentOptionsActivity, Achmea.WhiteLabel.Android.Common", PaymentOptionsActivity.class, __md_methods);
	}


	public PaymentOptionsActivity ()
	{
		super ();
		if (getClass () == PaymentOptionsActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.PaymentOptionsActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public PaymentOptionsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId is boxed into the argument array and described as System.Int32, so the
		// peer is built through its one-integer form.
		if (getClass () == PaymentOptionsActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.PaymentOptionsActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The first add allocates the list; further adds append, duplicates included.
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
