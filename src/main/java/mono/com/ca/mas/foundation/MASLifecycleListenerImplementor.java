/*
 * Bridge that forwards four MASLifecycleListener callbacks to managed code: authenticated,
 * deregistered, device registered and started. Registration in the static block happens once, when
 * the class is loaded. After that, each callback simply calls its native counterpart, with no
 * arguments and no Java-side logic.
 */
package mono.com.ca.mas.foundation;

public class MASLifecycleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ca.mas.foundation.MASLifecycleListener
{
	/**
	 * Each newline-ended entry names a native method, its JNI signature, a handler getter and the
	 * managed invoker type; every native method below has an entry.
	 */
	public static final String __md_methods = 
			"n_onAuthenticated:()V:GetOnAuthenticatedHandler:Com.CA.Mas.Foundation.IMASLifecycleListenerInvoker, MASFoundation.Android\n" +
			"n_onDeRegistered:()V:GetOnDeRegisteredHandler:Com.CA.Mas.Foundation.IMASLifecycleListenerInvoker, MASFoundation.Android\n" +
			"n_onDeviceRegistered:()V:GetOnDeviceRegisteredHandler:Com.CA.Mas.Foundation.IMASLifecycleListenerInvoker, MASFoundation.Android\n" +
			"n_onStarted:()V:GetOnStartedHandler:Com.CA.Mas.Foundation.IMASLifecycleListenerInvoker, MASFoundation.Android\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.CA.Mas.Foundation.IMASLifecycleListenerImplementor, MASFoundation.Android", MASLifecycleListenerImplementor.class, __md_methods);
	}


	public MASLifecycleListenerImplementor ()
	{
		super ();
		if (getClass () == MASLifecycleListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CA.Mas.Foundation.IMASLifecycleListenerImplementor, MASFoundation.Android", "", this, new java.lang.Object[] {  });
	}


	public void onAuthenticated ()
	{
		n_onAuthenticated ();
	}

	private native void n_onAuthenticated ();


	public void onDeRegistered ()
	{
		n_onDeRegistered ();
	}

	private native void n_onDeRegistered ();


	public void onDeviceRegistered ()
	{
		n_onDeviceRegistered ();
	}

	private native void n_onDeviceRegistered ();


	public void onStarted ()
	{
		n_onStarted ();
	}

	private native void n_onStarted ();

	private java.util.ArrayList refList;
	/**
	 * Objects added here stay strongly reachable from this peer until monodroidClearReferences
	 * empties the list, which is created lazily on the first add.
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
