/*
 * Binds a subclass of crc6408cc0d2a11021c68.AppActivity_1 to a managed type. The class registers
 * itself on load. Every constructor builds the base object first, then activates the managed peer
 * when the object is exactly this class.
 */
package valvilin;

public class DetailActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.CareCard.DetailActivity, Achmea.WhiteLabel.Android.Insurance", DetailActivity.class, __md_methods);
	}

    public DetailActivity ()
    {
		super ();
        // A subclass of this class fails the equality test, so no activation happens here for it.
        if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.CareCard.DetailActivity, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
    }

    public DetailActivity (int contentLayoutId)
    {
		super (contentLayoutId);
        if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.CareCard.DetailActivity, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
    }

	/** @hide */
	private java.util.ArrayList refList;
	/**
	 * The first call allocates the list, and each later call appends to it.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
