/*
 * Extends the MvvmCross MvxActivity and hands onCreate to a managed implementation. Registration
 * binds n_onCreate, the constructors activate the managed object, and onCreate passes the saved
 * state bundle through.
 */
package dravitra;

public class PdfActivity
	extends mvvmcross.platforms.android.views.MvxActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Only onCreate is listed, so it is the single Java method bound to managed code for this
		// class.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.PdfActivity, Achmea.WhiteLabel.Android.Declarations", PdfActivity.class, __md_methods);
	}


	public PdfActivity ()
	{
		super ();
		if (getClass () == PdfActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.PdfActivity, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
		}
	}

	public PdfActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == PdfActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.PdfActivity, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// The bundle is passed as received, which is null on a first launch when there is no saved
		// state.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Empties the list but keeps it, so later additions reuse it.
		if (refList != null)
			refList.clear ();
	}
}
