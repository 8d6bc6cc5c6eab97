/*
 * A view holder for a login method row: it is registered with the Mono runtime when the class
 * loads, and its constructor activates the managed peer for the supplied view.
 */
package ellazo;

public class LoginMethodItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.LoginMethodItem, Achmea.WhiteLabel.Android.Common", LoginMethodItem.class, __md_methods);
	}


	public LoginMethodItem (android.view.View view)
	{
		super (view);
		// The view is passed on both to the parent and to the managed constructor that is chosen
		// by the Android.Views.View parameter type.
		if (getClass () == LoginMethodItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.LoginMethodItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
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
		if (refList != null)
			refList.clear ();
	}
}
