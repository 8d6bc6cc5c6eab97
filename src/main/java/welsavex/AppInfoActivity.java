/*
 * Maps this Android activity onto a managed object: the static block registers the pairing at
 * class load, constructors activate the managed side once the superclass is built, and the
 * reference methods hold or release objects it depends on.
 */
package welsavex;

public class AppInfoActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.Pages.AppInfoActivity, Achmea.WhiteLabel.Android.Common", AppInfoActivity.class, __md_methods);
	}


	public AppInfoActivity ()
	{
		super ();
		// Activation happens only when getClass() is exactly this class, so a subclass instance is
		// not activated as this type.
		if (getClass () == AppInfoActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Pages.AppInfoActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public AppInfoActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The Int32 signature steers the runtime to the matching one-argument managed constructor.
		if (getClass () == AppInfoActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Pages.AppInfoActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list stays null until the first addition.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clears all retained objects but keeps the list.
		if (refList != null)
			refList.clear ();
	}
}
