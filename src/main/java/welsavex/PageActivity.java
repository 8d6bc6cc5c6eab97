/*
 * Links an Android activity to a managed object in the Mono runtime: class loading registers the
 * pair, each constructor activates the managed side after superclass setup, and a lazily built
 * list keeps referenced objects alive.
 */
package welsavex;

public class PageActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.Pages.PageActivity, Achmea.WhiteLabel.Android.Common", PageActivity.class, __md_methods);
	}


	public PageActivity ()
	{
		super ();
		// A subclass instance fails the exact-class test and is not activated here as this type.
		if (getClass () == PageActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Pages.PageActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public PageActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Passes the layout id on as the one Int32 argument.
		if (getClass () == PageActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Pages.PageActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created when the first reference is added.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null check covers the case where nothing was ever added.
		if (refList != null)
			refList.clear ();
	}
}
