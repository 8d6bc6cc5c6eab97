/*
 * Links this activity to its managed counterpart: the static block registers the pair at class
 * load, each constructor activates the managed object after superclass setup, and the reference
 * methods hold or release Java objects for it.
 */
package eltevio;

public class DebugLogActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.DebugLogActivity, Achmea.WhiteLabel.Android.Common", DebugLogActivity.class, __md_methods);
	}


	public DebugLogActivity ()
	{
		super ();
		// The exact-class test leaves subclass instances unactivated here, so they do not become
		// this managed type.
		if (getClass () == DebugLogActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.DebugLogActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public DebugLogActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string names Int32 so the runtime picks the one-argument managed
		// constructor.
		if (getClass () == DebugLogActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.DebugLogActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily, so it stays null until something is added.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null check covers an activity that never received a reference.
		if (refList != null)
			refList.clear ();
	}
}
