/*
 * Abstract dialog-fragment base that forwards three framework callbacks to native code. The static
 * block registers the class and lists n_onCreateView, n_onStart and n_dismiss, each entry giving
 * the native name, JNI signature and handler name. onCreateView, onStart and dismiss each call
 * their native counterpart with the same arguments, so the returned view and any dialog setup or
 * teardown come from the managed side.
 */
package quasanor;

public abstract class BaseDialogFragment_1
	extends crc64db62d61d9af52c56.MvxDialogFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_dismiss:()V:GetDismissHandler\n" +
			"";
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Dialogs.BaseDialogFragment`1, Freed.Android.Base.Mvx", BaseDialogFragment_1.class, __md_methods);
	}


	public BaseDialogFragment_1 ()
	{
		super ();
		if (getClass () == BaseDialogFragment_1.class)
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Dialogs.BaseDialogFragment`1, Freed.Android.Base.Mvx", "", this, new java.lang.Object[] {  });
	}


	public BaseDialogFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseDialogFragment_1.class)
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Dialogs.BaseDialogFragment`1, Freed.Android.Base.Mvx", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Returns the native result unchanged; under Android's fragment contract a null return
		// leaves the fragment without a view.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();


	@Override
	public void dismiss ()
	{
		// Dismissal is routed through native code as well, so a call made from Java on this
		// fragment reaches the managed override.
		n_dismiss ();
	}

	private native void n_dismiss ();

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
