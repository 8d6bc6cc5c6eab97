/*
 * Implements the MAS connection listener so managed code can react to connection events. Each
 * callback the library makes is handed unchanged to a native method, which the Mono runtime binds
 * to the managed handler listed in the method table. Registration in the static block happens at
 * class initialization, before any instance exists to receive a callback.
 */
package dordelio;

public class ConnectionListener
	implements
		mono.android.IGCUserPeer,
		com.ca.mas.foundation.MASConnectionListener
{

	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature, the handler getter and the
		// invoker type, separated by colons and ended by a newline; the two signatures here match
		// n_onConnected and n_onObtained.
		__md_methods = 
			"n_onConnected:(Ljava/net/HttpURLConnection;)V:GetOnConnected_Ljava_net_HttpURLConnection_Handler:Com.CA.Mas.Foundation.IMASConnectionListenerInvoker, MASFoundation.Android\n" +
			"n_onObtained:(Ljava/net/HttpURLConnection;)V:GetOnObtained_Ljava_net_HttpURLConnection_Handler:Com.CA.Mas.Foundation.IMASConnectionListenerInvoker, MASFoundation.Android\n" +
			"";
		mono.android.Runtime.register ("Freed.MAS.Foundation.Listeners.ConnectionListener, Freed.MAS.Foundation", ConnectionListener.class, __md_methods);
	}


	public ConnectionListener ()
	{
		super ();
		// The guard keeps a subclass from activating this managed type in place of its own.
		if (getClass () == ConnectionListener.class)
			mono.android.TypeManager.Activate ("Freed.MAS.Foundation.Listeners.ConnectionListener, Freed.MAS.Foundation", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onConnected (java.net.HttpURLConnection connection)
	{
		// The connection is passed through as received, including null, so any handling of it
		// happens in the managed handler.
		n_onConnected (connection);
	}

	private native void n_onConnected (java.net.HttpURLConnection connection);


	@Override
	public void onObtained (java.net.HttpURLConnection connection)
	{
		n_onObtained (connection);
	}

	private native void n_onObtained (java.net.HttpURLConnection connection);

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
