/*
 * Java peer class that lets managed .NET code receive MASConnectionListener callbacks through the
 * Mono Android runtime. The static initializer registers the class together with __md_methods, and
 * each public listener method passes its connection straight to a matching native method that the
 * runtime binds. refList keeps strong Java references to objects handed over by the runtime.
 */
package mono.com.ca.mas.foundation;

public class MASConnectionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ca.mas.foundation.MASConnectionListener
{
	public static final String __md_methods = 
			"n_onConnected:(Ljava/net/HttpURLConnection;)V:GetOnConnected_Ljava_net_HttpURLConnection_Handler:Com.CA.Mas.Foundation.IMASConnectionListenerInvoker, MASFoundation.Android\n" +
			"n_onObtained:(Ljava/net/HttpURLConnection;)V:GetOnObtained_Ljava_net_HttpURLConnection_Handler:Com.CA.Mas.Foundation.IMASConnectionListenerInvoker, MASFoundation.Android\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.CA.Mas.Foundation.IMASConnectionListenerImplementor, MASFoundation.Android", MASConnectionListenerImplementor.class, __md_methods);
	}


	public MASConnectionListenerImplementor ()
	{
		super ();
		// The managed peer is activated only when the exact runtime class is this one; for a
		// subclass the check fails and this step is skipped.
		if (getClass () == MASConnectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CA.Mas.Foundation.IMASConnectionListenerImplementor, MASFoundation.Android", "", this, new java.lang.Object[] {  });
	}


	public void onConnected (java.net.HttpURLConnection p0)
	{
		n_onConnected (p0);
	}

	private native void n_onConnected (java.net.HttpURLConnection p0);


	public void onObtained (java.net.HttpURLConnection p0)
	{
		n_onObtained (p0);
	}

	private native void n_onObtained (java.net.HttpURLConnection p0);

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
