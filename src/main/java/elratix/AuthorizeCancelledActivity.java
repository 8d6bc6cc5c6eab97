/*
 * Java peer for a Mono-hosted activity. Its static block registers one native method with the Mono
 * runtime, its constructor activates the managed type, and onCreate forwards to native code.
 */
package elratix;

public class AuthorizeCancelledActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Freed.MAS.Foundation.Screens.AuthorizeCancelledActivity, Freed.MAS.Foundation", AuthorizeCancelledActivity.class, __md_methods);
	}


	public AuthorizeCancelledActivity ()
	{
		super ();
		// The class check skips activation when a subclass is being constructed.
		if (getClass () == AuthorizeCancelledActivity.class)
			mono.android.TypeManager.Activate ("Freed.MAS.Foundation.Screens.AuthorizeCancelledActivity, Freed.MAS.Foundation", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily on the first added reference and is emptied, not discarded, by
	 * monodroidClearReferences.
	 */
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
