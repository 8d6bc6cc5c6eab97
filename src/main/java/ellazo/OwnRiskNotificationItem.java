/*
 * A notification view holder that extends the shared notification base. It registers its own
 * managed type, and its constructor activates that peer after the base constructor has
 * deliberately skipped activating the base type.
 */
package ellazo;

public class OwnRiskNotificationItem
	extends ellazo.BaseNotificationItem_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.OwnRiskNotificationItem, Achmea.WhiteLabel.Android.Common", OwnRiskNotificationItem.class, __md_methods);
	}


	public OwnRiskNotificationItem (android.view.View view)
	{
		super (view);
		// Here getClass() equals this class, so this is the single activation for the object,
		// using the same view the base received.
		if (getClass () == OwnRiskNotificationItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.OwnRiskNotificationItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * This list is separate from the base class's own refList field, which is private there, so
	 * references added through this class's override land here.
	 */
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
