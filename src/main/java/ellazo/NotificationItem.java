/*
 * A view holder for a notification row. The managed type is registered once at class load, and
 * each instance then activates its managed peer with its view.
 */
package ellazo;

public class NotificationItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.NotificationItem, Achmea.WhiteLabel.Android.Common", NotificationItem.class, __md_methods);
	}


	public NotificationItem (android.view.View view)
	{
		super (view);
		// Subclasses fail this class check and therefore do their own activation instead of being
		// activated as this type.
		if (getClass () == NotificationItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.NotificationItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
