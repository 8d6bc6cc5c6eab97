/*
 * Java-side peer for an abstract managed activity. Loading the class registers it with the Mono
 * runtime, and each constructor ties the new instance to a managed object. The two reference
 * methods keep Java objects reachable for as long as this activity is.
 */
package garvetec;

public abstract class BaseHtmlActivity_1
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// An empty method list routes no callbacks to native code, so every inherited activity
		// method keeps its parent behaviour.
		__md_methods = 
			"";
		// The class itself is passed so the runtime can pair it with the managed type named in the
		// string.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.Base.BaseHtmlActivity`1, Achmea.WhiteLabel.Android.Base", BaseHtmlActivity_1.class, __md_methods);
	}

	private java.util.ArrayList refList;

	public BaseHtmlActivity_1 ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == BaseHtmlActivity_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.Base.BaseHtmlActivity`1, Achmea.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}

	public BaseHtmlActivity_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// Subclasses activate their own managed peer
		if (getClass () == BaseHtmlActivity_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.Base.BaseHtmlActivity`1, Achmea.WhiteLabel.Android.Base", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so instances that never receive a reference
		// allocate nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated for later adds, and it does nothing if no reference
		// was ever added.
		if (refList != null)
			refList.clear ();
	}
}
