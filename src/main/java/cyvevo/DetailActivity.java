/*
 * Binds an Android activity to a managed .NET type through the Mono runtime. The static block
 * registers the class, each constructor activates the matching managed peer, and the reference
 * list keeps Java objects reachable for as long as that peer asks.
 */
package cyvevo;

public class DetailActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration runs once during class initialization, so it always happens before either
		// constructor can activate a peer of this type.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.DetailActivity, Achmea.WhiteLabel.Android.IxvaVia", DetailActivity.class, __md_methods);
	}


	public DetailActivity ()
	{
		super ();
		// Activation is guarded by the exact class, so a subclass skips it here and activates its
		// own managed type instead of this one.
		if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.DetailActivity, Achmea.WhiteLabel.Android.IxvaVia", "", this, new java.lang.Object[] {  });
	}


	public DetailActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.DetailActivity, Achmea.WhiteLabel.Android.IxvaVia", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Created lazily on the first added reference; it accepts duplicates and is emptied, not
	 * dropped, when references are cleared.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
