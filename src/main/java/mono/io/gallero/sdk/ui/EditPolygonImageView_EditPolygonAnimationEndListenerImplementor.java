/*
 * Passes the polygon editor's animation-ended callback into a managed Mono peer. The native method
 * is registered when the class loads, so the constructor's activation and any later callback find
 * it bound. The reference list keeps Java objects attached from the managed side reachable until
 * cleared.
 */
package mono.io.gallero.sdk.ui;

public class EditPolygonImageView_EditPolygonAnimationEndListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.ui.EditPolygonImageView.EditPolygonAnimationEndListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAnimationEnded:()V:GetOnAnimationEndedHandler:IO.Gallero.Sdk.UI.EditPolygonImageView/IEditPolygonAnimationEndListenerInvoker, Gallero.SDK.Bundle\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.UI.EditPolygonImageView+IEditPolygonAnimationEndListenerImplementor, Gallero.SDK.Bundle", EditPolygonImageView_EditPolygonAnimationEndListenerImplementor.class, __md_methods);
	}


	public EditPolygonImageView_EditPolygonAnimationEndListenerImplementor ()
	{
		super ();
		// This is skipped when a subclass is constructed, so activation happens here only for an
		// exact instance.
		if (getClass () == EditPolygonImageView_EditPolygonAnimationEndListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.UI.EditPolygonImageView+IEditPolygonAnimationEndListenerImplementor, Gallero.SDK.Bundle", "", this, new java.lang.Object[] {  });
	}


	public void onAnimationEnded ()
	{
		// There are no arguments to pass, so the call only signals that the animation ended.
		n_onAnimationEnded ();
	}

	private native void n_onAnimationEnded ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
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
