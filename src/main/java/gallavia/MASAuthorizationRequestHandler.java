/*
 * Implements the library's authorization-request callback interface in Java and passes each
 * authorize call to a managed peer. Loading the class registers the native method, and the
 * constructor creates the peer.
 */
package gallavia;

public class MASAuthorizationRequestHandler
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.ca.mas.foundation.MASAuthorizationRequestHandler
{
/** @hide */
	public static final String __md_methods;
	static {
		// Besides the name, JNI signature and handler getter, this entry names the managed invoker
		// type that supplies the handler.
		__md_methods = 
			"n_authorize:(Lcom/ca/mas/foundation/MASAuthorizationRequest;)V:GetAuthorize_Lcom_ca_mas_foundation_MASAuthorizationRequest_Handler:Com.CA.Mas.Foundation.IMASAuthorizationRequestHandlerInvoker, MASFoundation.Android\n" +
			"";
		mono.android.Runtime.register ("Freed.MAS.Foundation.Handlers.MASAuthorizationRequestHandler, Freed.MAS.Foundation", MASAuthorizationRequestHandler.class, __md_methods);
	}


	public MASAuthorizationRequestHandler ()
	{
		super ();
		// Only the exact class activates here, so a subclass does not create a second peer.
		if (getClass () == MASAuthorizationRequestHandler.class) {
			mono.android.TypeManager.Activate ("Freed.MAS.Foundation.Handlers.MASAuthorizationRequestHandler, Freed.MAS.Foundation", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void authorize (com.ca.mas.foundation.MASAuthorizationRequest request)
	{
		// The request is passed unchanged, and the handling is done in managed code.
		n_authorize (request);
	}

	private native void n_authorize (com.ca.mas.foundation.MASAuthorizationRequest request);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first use, so a handler that never holds references allocates no list.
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
