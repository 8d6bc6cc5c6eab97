/*
 * Defines an abstract RecyclerView-style view holder base for notification items that ties itself
 * to a generic managed type registered with the Mono runtime; subclasses pass their view up
 * through its constructor.
 */
package ellazo;

public abstract class BaseNotificationItem_1
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.BaseNotificationItem`1, Achmea.WhiteLabel.Android.Common", BaseNotificationItem_1.class, __md_methods);
	}


	public BaseNotificationItem_1 (android.view.View view)
	{
		super (view);
		// For a subclass such as OwnRiskNotificationItem, getClass() returns the subclass, so
		// activation is left to the subclass constructor and runs only once per object.
		if (getClass () == BaseNotificationItem_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.BaseNotificationItem`1, Achmea.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
