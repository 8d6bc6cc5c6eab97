/*
 * Forwards two auto-snapping state callbacks to a managed Mono peer: cancellation, and one that
 * carries a long value. Class loading registers both native methods, the constructor then
 * activates the managed peer, and each callback passes its arguments unchanged to its native
 * counterpart. The reference list keeps objects attached from the managed side reachable until
 * cleared.
 */
package mono.io.gallero.sdk.camera.autosnapping;

public class IAutoSnappingController_AutoSnappingStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.camera.autosnapping.IAutoSnappingController.AutoSnappingStateListener
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry pairs a native method and its JNI signature with the
		// managed handler that implements it. Here ()V means no arguments and (J)V means one long
		// argument, both returning void.
		__md_methods = 
			"n_onAutoSnappingCanceled:()V:GetOnAutoSnappingCanceledHandler:IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingControllerAutoSnappingStateListenerInvoker, Gallero.SDK.Base\n" +
			"n_onAutoSnappingIn:(J)V:GetOnAutoSnappingIn_JHandler:IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingControllerAutoSnappingStateListenerInvoker, Gallero.SDK.Base\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingControllerAutoSnappingStateListenerImplementor, Gallero.SDK.Base", IAutoSnappingController_AutoSnappingStateListenerImplementor.class, __md_methods);
	}


	public IAutoSnappingController_AutoSnappingStateListenerImplementor ()
	{
		super ();
		if (getClass () == IAutoSnappingController_AutoSnappingStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingControllerAutoSnappingStateListenerImplementor, Gallero.SDK.Base", "", this, new java.lang.Object[] {  });
	}


	public void onAutoSnappingCanceled ()
	{
		n_onAutoSnappingCanceled ();
	}

	private native void n_onAutoSnappingCanceled ();


	public void onAutoSnappingIn (long p0)
	{
		n_onAutoSnappingIn (p0);
	}

	private native void n_onAutoSnappingIn (long p0);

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
