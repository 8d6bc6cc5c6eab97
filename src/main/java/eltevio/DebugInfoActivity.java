/*
 * Connects this Android activity to a managed object in the Mono runtime: loading the class
 * registers the pairing, construction activates the managed side, and the reference list pins
 * objects that side needs.
 */
package eltevio;

public class DebugInfoActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.DebugInfoActivity, Achmea.WhiteLabel.Android.Common", DebugInfoActivity.class, __md_methods);
	}


	public DebugInfoActivity ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a subclass instance
		// is not activated as this type.
		if (getClass () == DebugInfoActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.DebugInfoActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public DebugInfoActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Hands the layout id to the managed constructor that takes one Int32.
		if (getClass () == DebugInfoActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.DebugInfoActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Empties the list but keeps it for later additions.
		if (refList != null)
			refList.clear ();
	}
}
