/*
 * Java-side peer for a concrete managed activity. Loading the class registers it with the Mono
 * runtime, and each constructor creates or links the managed counterpart with the same arguments.
 * The reference list keeps objects reachable on the managed side's behalf.
 */
package lanteza;

public class FileDetailActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// Because no methods are listed, every callback is inherited unchanged from the parent
		// activity.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.FileDetailActivity, Achmea.WhiteLabel.Android.Base", FileDetailActivity.class, __md_methods);
	}


	public FileDetailActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == FileDetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.FileDetailActivity, Achmea.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}

	public FileDetailActivity (int contentLayoutId)
	{
		// The layout id goes to the parent first and is then boxed into the Object array to match
		// the System.Int32 type entry.
		super (contentLayoutId);
		// Subclasses activate their own managed peer
		if (getClass () == FileDetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.FileDetailActivity, Achmea.WhiteLabel.Android.Base", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily on the first add.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This is safe to call before any add, and it keeps the list for reuse.
		if (refList != null)
			refList.clear ();
	}
}
