/*
 * Java-side peer for an abstract managed fragment whose view creation and resume steps run on the
 * managed side. The static block registers two native methods, and the onCreateView and onResume
 * overrides forward straight to them. Constructors bind each instance to its managed object, and
 * the reference list keeps Java objects reachable for that object.
 */
package garvetec;

public abstract class BaseTabFragment_1
	extends crc64db62d61d9af52c56.MvxFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type and its native method handlers with the Mono runtime
	static {
		// Each entry holds the native name, its JNI signature and a handler name, ends in a
		// newline, and matches one private native method declared below.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.Base.BaseTabFragment`1, Achmea.WhiteLabel.Android.Base", BaseTabFragment_1.class, __md_methods);
	}


	public BaseTabFragment_1 ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == BaseTabFragment_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.Base.BaseTabFragment`1, Achmea.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}

	public BaseTabFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// Subclasses activate their own managed peer
		if (getClass () == BaseTabFragment_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.Base.BaseTabFragment`1, Achmea.WhiteLabel.Android.Base", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The view, or null, comes back from the native handler unchanged, and no parent
		// implementation is called first.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onResume ()
	{
		// No super.onResume call is made here, so the native handler carries all of the resume
		// work.
		n_onResume ();
	}

	private native void n_onResume ();

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily on the first add, and the same object added twice is stored
		// twice.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This is a no-op before the first add, and afterwards it empties the list without
		// releasing it.
		if (refList != null)
			refList.clear ();
	}
}
