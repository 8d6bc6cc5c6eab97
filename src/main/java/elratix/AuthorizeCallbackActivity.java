/*
 * Java peer for a Mono-hosted activity. The static block registers its native method table with
 * the Mono runtime, the constructor activates the managed counterpart, and onCreate and
 * onNewIntent pass their arguments straight to native implementations.
 */
package elratix;

public class AuthorizeCallbackActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is the Java method name, its JNI signature and the handler name, separated by
		// colons and ended by a newline.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Freed.MAS.Foundation.Screens.AuthorizeCallbackActivity, Freed.MAS.Foundation", AuthorizeCallbackActivity.class, __md_methods);
	}


	public AuthorizeCallbackActivity ()
	{
		super ();
		// Activation runs only when this exact class is constructed, not a subclass.
		if (getClass () == AuthorizeCallbackActivity.class)
			mono.android.TypeManager.Activate ("Freed.MAS.Foundation.Screens.AuthorizeCallbackActivity, Freed.MAS.Foundation", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);


	public void onNewIntent (android.content.Intent p0)
	{
		n_onNewIntent (p0);
	}

	private native void n_onNewIntent (android.content.Intent p0);

	private java.util.ArrayList refList;
	/**
	 * Keeps each added object reachable from this peer until monodroidClearReferences empties the
	 * list; the list is created on the first call.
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
