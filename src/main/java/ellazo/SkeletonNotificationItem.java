/*
 * A placeholder-style notification view holder that is registered with the Mono runtime at class
 * load and activates its managed peer with its view on construction.
 */
package ellazo;

public class SkeletonNotificationItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonNotificationItem, Achmea.WhiteLabel.Android.Common", SkeletonNotificationItem.class, __md_methods);
	}


	public SkeletonNotificationItem (android.view.View view)
	{
		super (view);
		// The guard limits activation to objects of exactly this class; a subclass's own
		// constructor handles its type.
		if (getClass () == SkeletonNotificationItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonNotificationItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list stays null until a reference is first added, so clearing an unused holder has
		// no effect.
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
