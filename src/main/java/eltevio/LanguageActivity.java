/*
 * Backs a managed activity with this Java peer: class loading registers the managed type,
 * construction runs superclass setup and then activates the managed object, and the reference
 * methods retain or drop objects on its behalf.
 */
package eltevio;

public class LanguageActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.LanguageActivity, Achmea.WhiteLabel.Android.Common", LanguageActivity.class, __md_methods);
	}


	public LanguageActivity ()
	{
		super ();
		// Only an instance whose runtime class is exactly this one is activated here; subclass
		// instances skip this call.
		if (getClass () == LanguageActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.LanguageActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public LanguageActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The one-argument form forwards the layout id to the managed constructor taking an Int32.
		if (getClass () == LanguageActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.LanguageActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Nothing is allocated until the first reference arrives.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// After clearing, later calls keep adding to the same list.
		if (refList != null)
			refList.clear ();
	}
}
