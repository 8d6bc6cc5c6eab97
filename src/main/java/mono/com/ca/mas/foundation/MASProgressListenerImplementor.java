/*
 * Java peer for MASProgressListener with three callbacks, onComplete, onError and onProgress. Each
 * one hands its argument, if it has one, to a native method implemented in managed code. The class
 * registers itself with the Mono runtime when loaded, and constructing this exact class also
 * activates its managed object.
 */
package mono.com.ca.mas.foundation;

public class MASProgressListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.ca.mas.foundation.MASProgressListener
{
	public static final String __md_methods = 
			"n_onComplete:()V:GetOnCompleteHandler:Com.CA.Mas.Foundation.IMASProgressListenerInvoker, MASFoundation.Android\n" +
			"n_onError:(Lcom/ca/mas/core/error/MAGError;)V:GetOnError_Lcom_ca_mas_core_error_MAGError_Handler:Com.CA.Mas.Foundation.IMASProgressListenerInvoker, MASFoundation.Android\n" +
			"n_onProgress:(Ljava/lang/String;)V:GetOnProgress_Ljava_lang_String_Handler:Com.CA.Mas.Foundation.IMASProgressListenerInvoker, MASFoundation.Android\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.CA.Mas.Foundation.IMASProgressListenerImplementor, MASFoundation.Android", MASProgressListenerImplementor.class, __md_methods);
	}


	public MASProgressListenerImplementor ()
	{
		super ();
		if (getClass () == MASProgressListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.CA.Mas.Foundation.IMASProgressListenerImplementor, MASFoundation.Android", "", this, new java.lang.Object[] {  });
	}


	public void onComplete ()
	{
		n_onComplete ();
	}

	private native void n_onComplete ();


	/**
	 * The error object is forwarded unchanged; nothing inspects or handles it on the Java side.
	 */
	public void onError (com.ca.mas.core.error.MAGError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.ca.mas.core.error.MAGError p0);


	public void onProgress (java.lang.String p0)
	{
		n_onProgress (p0);
	}

	private native void n_onProgress (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing before any reference was added does nothing, because the list is still null. Once
	 * created, the list is emptied but kept for later adds.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
