/*
 * Java peer for a managed activity with no Java-side overrides. The static block registers the
 * class with an empty method list, and the two constructors forward to the superclass before
 * activating the managed object. The reference list keeps objects added by the runtime reachable
 * until it is cleared.
 */
package lanrorio;

public class SelectEnvironmentActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Debug.Screens.SelectEnvironmentActivity, Achmea.WhiteLabel.Android.Debug", SelectEnvironmentActivity.class, __md_methods);
	}


	public SelectEnvironmentActivity ()
	{
		super ();
		if (getClass () == SelectEnvironmentActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Debug.Screens.SelectEnvironmentActivity, Achmea.WhiteLabel.Android.Debug", "", this, new java.lang.Object[] {  });
	}

	public SelectEnvironmentActivity (int p0)
	{
		super (p0);
		// The second argument lists managed parameter types, joined by colons when there are
		// several. An empty string, as in the constructor above, selects the parameterless managed
		// constructor.
		if (getClass () == SelectEnvironmentActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Debug.Screens.SelectEnvironmentActivity, Achmea.WhiteLabel.Android.Debug", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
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
