/*
 * Relays connectivity status callbacks from Java into a managed Mono peer. The static block
 * registers the native method table when the class loads, the constructor activates the managed
 * peer, and each callback passes straight to its native method.
 */
package mono.com.ixmefen.android;

public class ConnectivityListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ixmefen.android.ConnectivityListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_connectivityStatus:(Z)V:GetConnectivityStatus_ZHandler:Com.Ixmefen.Android.IConnectivityListenerInvoker, celebrus-android-xamarin-binding\n" +
			"";
		mono.android.Runtime.register ("Com.Ixmefen.Android.IConnectivityListenerImplementor, celebrus-android-xamarin-binding", ConnectivityListenerImplementor.class, __md_methods);
	}


	public ConnectivityListenerImplementor ()
	{
		super ();
		// Only an exact instance activates here; when a subclass is constructed this is skipped.
		if (getClass () == ConnectivityListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Ixmefen.Android.IConnectivityListenerImplementor, celebrus-android-xamarin-binding", "", this, new java.lang.Object[] {  });
	}


	public void connectivityStatus (boolean p0)
	{
		n_connectivityStatus (p0);
	}

	private native void n_connectivityStatus (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives a reference allocates
		// none.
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
