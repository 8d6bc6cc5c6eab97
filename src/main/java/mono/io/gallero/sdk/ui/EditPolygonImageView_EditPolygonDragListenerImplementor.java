/*
 * Delivers the polygon editor's selection-state change, a single boolean, to a managed Mono peer.
 * The native method is registered at class load, before any instance exists. The constructor then
 * activates the managed peer, and the callback forwards the flag unchanged.
 */
package mono.io.gallero.sdk.ui;

public class EditPolygonImageView_EditPolygonDragListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.ui.EditPolygonImageView.EditPolygonDragListener
{
	public static final String __md_methods;
	static {
		// The (Z)V signature declares one boolean argument and no return value, matching the
		// native method below.
		__md_methods = 
			"n_onPolygonSelectedStateChanged:(Z)V:GetOnPolygonSelectedStateChanged_ZHandler:IO.Gallero.Sdk.UI.EditPolygonImageView/IEditPolygonDragListenerInvoker, Gallero.SDK.Bundle\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.UI.EditPolygonImageView+IEditPolygonDragListenerImplementor, Gallero.SDK.Bundle", EditPolygonImageView_EditPolygonDragListenerImplementor.class, __md_methods);
	}


	public EditPolygonImageView_EditPolygonDragListenerImplementor ()
	{
		super ();
		if (getClass () == EditPolygonImageView_EditPolygonDragListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.UI.EditPolygonImageView+IEditPolygonDragListenerImplementor, Gallero.SDK.Bundle", "", this, new java.lang.Object[] {  });
	}


	public void onPolygonSelectedStateChanged (boolean p0)
	{
		n_onPolygonSelectedStateChanged (p0);
	}

	private native void n_onPolygonSelectedStateChanged (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, and its references are released only when
		// monodroidClearReferences runs.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
