/*
 * Registers a notification title helper view holder with the Mono runtime and activates its
 * managed peer when built, while keeping Java references that peer adds until they are cleared.
 */
package ellazo;

public class NotificationTitleHelperItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.NotificationTitleHelperItem, Achmea.WhiteLabel.Android.Common", NotificationTitleHelperItem.class, __md_methods);
	}


	public NotificationTitleHelperItem (android.view.View view)
	{
		super (view);
		// Activation happens only for this exact class, which prevents the same object from being
		// activated twice under a subclass.
		if (getClass () == NotificationTitleHelperItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.NotificationTitleHelperItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is lazy and allows duplicates, so adding one object twice stores it twice.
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
