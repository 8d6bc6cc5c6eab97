/*
 * Java peer for a managed view holder, whose registration binds no methods. The single constructor
 * takes the item View, passes it to the superclass and then activates the managed object with that
 * same view.
 */
package ixrodex;

public class DebugViewHolder
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Debug.UI.ViewHolders.DebugViewHolder, Achmea.WhiteLabel.Android.Debug", DebugViewHolder.class, __md_methods);
	}


	public DebugViewHolder (android.view.View p0)
	{
		super (p0);
		// Activation passes the View together with its managed type name, which matches a managed
		// constructor taking one view.
		if (getClass () == DebugViewHolder.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Debug.UI.ViewHolders.DebugViewHolder, Achmea.WhiteLabel.Android.Debug", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
