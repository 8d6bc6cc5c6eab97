/*
 * Connects a file input-request fragment to managed code. Registration lists two native methods,
 * n_onCreateView and n_onDestroy, and the matching overrides pass every call straight through, so
 * view creation and cleanup are done by the managed side. Constructors call the superclass first
 * and then activate this class's peer only when the instance is exactly this type.
 */
package zalmerex;

public class FileInputRequestFragment
	extends crc64cb4aee113eacb1fa.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.InputRequests.FileInputRequestFragment, Achmea.WhiteLabel.Android.Declarations", FileInputRequestFragment.class, __md_methods);
	}


	public FileInputRequestFragment ()
	{
		super ();
		if (getClass () == FileInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.InputRequests.FileInputRequestFragment, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public FileInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int layout id is boxed into the argument array and described as a 32-bit managed
		// integer, keeping the type list and the values aligned.
		if (getClass () == FileInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.InputRequests.FileInputRequestFragment, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onDestroy ()
	{
		// No Java-side cleanup happens here; the native method is the only work done when the
		// fragment is destroyed.
		n_onDestroy ();
	}

	private native void n_onDestroy ();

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
