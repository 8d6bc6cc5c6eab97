/*
 * Acts as the Java peer of a managed activity in the Mono runtime. The static block registers the
 * class and its native method list, and each constructor creates the matching managed object. The
 * three callbacks pass straight to native methods that the managed side implements.
 */
package dravitra;

import crc6408cc0d2a11021c68.AppActivity_1;

public class DeclareActivity
	extends AppActivity_1
	implements
		mono.android.IGCUserPeer,
		android.view.ViewTreeObserver.OnGlobalLayoutListener
{
	/**
	 * Each line holds a name, a JNI signature and a handler getter, separated by colons; the
	 * listener entry also names the invoker type to use for that interface.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onGlobalLayout:()V:GetOnGlobalLayoutHandler:Android.Views.ViewTreeObserver/IOnGlobalLayoutListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.DeclareActivity, Achmea.WhiteLabel.Android.Declarations", DeclareActivity.class, __md_methods);
	}


	public DeclareActivity ()
	{
		super ();
		// Activation is skipped when a subclass is being built, so only the exact class activates
		// this managed type.
		if (getClass () == DeclareActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.DeclareActivity, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
		}
	}

	public DeclareActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DeclareActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.DeclareActivity, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	public void onGlobalLayout ()
	{
		n_onGlobalLayout ();
	}

	private native void n_onGlobalLayout ();

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable from Java on behalf of the managed peer; the list is created on
	 * first use.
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
