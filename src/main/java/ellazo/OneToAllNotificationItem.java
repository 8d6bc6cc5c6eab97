/*
 * A view holder for a one-to-all notification row. It registers with the Mono runtime when loaded
 * and activates its managed peer from the view passed to the constructor.
 */
package ellazo;

public class OneToAllNotificationItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.OneToAllNotificationItem, Achmea.WhiteLabel.Android.Common", OneToAllNotificationItem.class, __md_methods);
	}


	public OneToAllNotificationItem (android.view.View view)
	{
		super (view);
		// The parameter type string selects the managed constructor that takes a single view,
		// matching this Java constructor's one argument.
		if (getClass () == OneToAllNotificationItem.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.OneToAllNotificationItem, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
		// Clearing keeps the list object, so later adds reuse it rather than allocating again.
		if (refList != null)
			refList.clear ();
	}
}
