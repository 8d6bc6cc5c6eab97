/*
 * Delivers the polygon editor's drag-state change as a boolean to a managed Mono peer. The static
 * block binds the native method when the class loads. The constructor activates the managed peer
 * only for exact instances, and the callback forwards the flag unchanged.
 */
package mono.io.gallero.sdk.ui;

public class EditPolygonImageView_EditPolygonDragStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.ui.EditPolygonImageView.EditPolygonDragStateListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPolygonDragStateChanged:(Z)V:GetOnPolygonDragStateChanged_ZHandler:IO.Gallero.Sdk.UI.EditPolygonImageView/IEditPolygonDragStateListenerInvoker, Gallero.SDK.Bundle\n" +
			"";
		// Registration has to happen before the first callback; otherwise the native method has no
		// implementation bound and calling it fails with an UnsatisfiedLinkError.
		mono.android.Runtime.register ("IO.Gallero.Sdk.UI.EditPolygonImageView+IEditPolygonDragStateListenerImplementor, Gallero.SDK.Bundle", EditPolygonImageView_EditPolygonDragStateListenerImplementor.class, __md_methods);
	}


	public EditPolygonImageView_EditPolygonDragStateListenerImplementor ()
	{
		super ();
		if (getClass () == EditPolygonImageView_EditPolygonDragStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.UI.EditPolygonImageView+IEditPolygonDragStateListenerImplementor, Gallero.SDK.Bundle", "", this, new java.lang.Object[] {  });
	}


	public void onPolygonDragStateChanged (boolean p0)
	{
		n_onPolygonDragStateChanged (p0);
	}

	private native void n_onPolygonDragStateChanged (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null list means nothing was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
