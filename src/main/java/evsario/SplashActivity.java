/*
 * Bridges a splash activity to managed code. Registration in the static block lists one native
 * method, n_onCreate, whose entry gives the method name, its JNI signature and a handler name,
 * separated by colons. The constructors activate the managed peer, and onCreate hands the Bundle
 * straight to the native side.
 */
package evsario;

public class SplashActivity
	extends crc64fac3492c1f389f1d.BaseSplash_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Screens.Common.SplashActivity, Achmea.WhiteLabel.Android", SplashActivity.class, __md_methods);
	}


	public SplashActivity ()
	{
		super ();
		if (getClass () == SplashActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Screens.Common.SplashActivity, Achmea.WhiteLabel.Android", "", this, new java.lang.Object[] {  });
	}


	public SplashActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SplashActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Screens.Common.SplashActivity, Achmea.WhiteLabel.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// No Java superclass call is made here, so whatever the activity does on creation happens
		// through this native call.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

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
