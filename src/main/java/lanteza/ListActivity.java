/*
 * Java-side peer for a concrete managed activity with the same parent as the other activity peers.
 * The class registers with the Mono runtime when it loads, and each constructor links the instance
 * to a managed constructor taking the same arguments. The reference list keeps objects reachable
 * for the managed side.
 */
package lanteza;

public class ListActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// With no listed methods, every activity callback runs as the parent class defines it.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.ListActivity, Achmea.WhiteLabel.Android.Base", ListActivity.class, __md_methods);
	}


	public ListActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == ListActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.ListActivity, Achmea.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}

	public ListActivity (int contentLayoutId)
	{
		// The layout id reaches the parent constructor and is also passed, boxed, to the managed
		// constructor.
		super (contentLayoutId);
		// Subclasses activate their own managed peer
		if (getClass () == ListActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.ListActivity, Achmea.WhiteLabel.Android.Base", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first add.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This is a no-op until the list exists, and afterwards it keeps the list for later adds.
		if (refList != null)
			refList.clear ();
	}
}
