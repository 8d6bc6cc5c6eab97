/*
 * Implements the MAS progress listener by passing each of its three callbacks (completion, error
 * and progress text) straight to a native method. The Mono runtime resolves those native methods
 * to the managed handlers named in the method table. The table is registered as the class loads,
 * so the bindings exist before an instance can be handed to the library.
 */
package dordelio;

public class ProgressListener
	implements
		mono.android.IGCUserPeer,
		com.ca.mas.foundation.MASProgressListener
{

	public static final String __md_methods;
	static {
		// The table has one entry per native method, each as name, JNI signature, handler getter
		// and invoker type; for example, n_onError takes a MAGError and returns void, written as
		// (Lcom/ca/mas/core/error/MAGError;)V.
		__md_methods = 
			"n_onComplete:()V:GetOnCompleteHandler:Com.CA.Mas.Foundation.IMASProgressListenerInvoker, MASFoundation.Android\n" +
			"n_onError:(Lcom/ca/mas/core/error/MAGError;)V:GetOnError_Lcom_ca_mas_core_error_MAGError_Handler:Com.CA.Mas.Foundation.IMASProgressListenerInvoker, MASFoundation.Android\n" +
			"n_onProgress:(Ljava/lang/String;)V:GetOnProgress_Ljava_lang_String_Handler:Com.CA.Mas.Foundation.IMASProgressListenerInvoker, MASFoundation.Android\n" +
			"";
		mono.android.Runtime.register ("Freed.MAS.Foundation.Listeners.ProgressListener, Freed.MAS.Foundation", ProgressListener.class, __md_methods);
	}


	public ProgressListener ()
	{
		super ();
		if (getClass () == ProgressListener.class)
			mono.android.TypeManager.Activate ("Freed.MAS.Foundation.Listeners.ProgressListener, Freed.MAS.Foundation", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onComplete ()
	{
		n_onComplete ();
	}

	private native void n_onComplete ();


	@Override
	public void onError (com.ca.mas.core.error.MAGError error)
	{
		// The error object goes on to managed code unchanged, whether null or not.
		n_onError (error);
	}

	private native void n_onError (com.ca.mas.core.error.MAGError error);


	@Override
	public void onProgress (java.lang.String progress)
	{
		n_onProgress (progress);
	}

	private native void n_onProgress (java.lang.String progress);

	/**
	 * Holds strong references for the managed peer until they are cleared; it is allocated only
	 * when the first reference arrives.
	 */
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
