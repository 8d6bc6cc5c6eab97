/*
 * Serves as the Java side of a managed activity: registration ties the types together when the
 * class loads, each constructor activates the managed object after superclass setup, and held
 * references stay reachable until cleared.
 */
package eltevio;

public class SettingsActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.SettingsActivity, Achmea.WhiteLabel.Android.Common", SettingsActivity.class, __md_methods);
	}


	public SettingsActivity ()
	{
		super ();
		// The exact-class check stops a subclass instance from being activated here as this type.
		if (getClass () == SettingsActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.SettingsActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public SettingsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Forwards the layout id as the single Int32 argument to the managed constructor.
		if (getClass () == SettingsActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.SettingsActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is first created when an object is added.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Empties the held references without discarding the list itself.
		if (refList != null)
			refList.clear ();
	}
}
