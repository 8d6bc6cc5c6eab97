/*
 * Java peer for a listener with no callback methods. It registers an empty native method table at
 * class load, activates its managed counterpart when constructed, and holds references added from
 * the managed side so the Java garbage collector keeps them reachable.
 */
package mono.com.ixmefen.android.automatic;

public class WrappedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ixmefen.android.automatic.WrappedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.Ixmefen.Android.Automatic.IWrappedListenerImplementor, celebrus-android-xamarin-binding", WrappedListenerImplementor.class, __md_methods);
	}


	public WrappedListenerImplementor ()
	{
		super ();
		if (getClass () == WrappedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Ixmefen.Android.Automatic.IWrappedListenerImplementor, celebrus-android-xamarin-binding", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before anything was added does nothing, because the list is still null.
		if (refList != null)
			refList.clear ();
	}
}
