/*
 * A view holder for an image notification helper row. It registers itself with the Mono runtime at
 * load time and activates its managed peer with the given view when it is built.
 */
package ellazo;

public class ImageNotificationHelperItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.ImageNotificationHelperItem, Achmea.WhiteLabel.Android.Common", ImageNotificationHelperItem.class, __md_methods);
	}


	public ImageNotificationHelperItem (android.view.View view)
	{
		super (view);
		// The check ensures that only an object of exactly this class activates this managed type,
		// so subclasses are not activated twice.
		if (getClass () == ImageNotificationHelperItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.ImageNotificationHelperItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a holder that never receives a reference never
		// allocates it.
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
