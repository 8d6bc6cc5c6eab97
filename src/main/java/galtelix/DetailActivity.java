/*
 * Java peer for a managed activity. The static block registers the class with the Mono runtime,
 * and each constructor asks the runtime to create the matching managed object. The reference list
 * keeps objects that the managed side hands over reachable.
 */
package galtelix;

public class DetailActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The empty method list means that no Java method of this class forwards to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.GalteLix.Screens.DetailActivity, Achmea.WhiteLabel.Android.GalteLix", DetailActivity.class, __md_methods);
	}


	public DetailActivity ()
	{
		super ();
		// The class check skips activation when a subclass is being constructed, so this
		// activation runs only for direct instances.
		if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.Screens.DetailActivity, Achmea.WhiteLabel.Android.GalteLix", "", this, new java.lang.Object[] {  });
	}

	public DetailActivity (int p0)
	{
		super (p0);
		if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.Screens.DetailActivity, Achmea.WhiteLabel.Android.GalteLix", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}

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
