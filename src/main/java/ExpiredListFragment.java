/*
 * Binds this list fragment to a managed type: class loading triggers registration, and each
 * constructor runs the base constructor and then requests activation. A list field holds objects
 * passed in until it is cleared.
 */
import crc64bad2226a488329be.BaseListFragment_1;

public class ExpiredListFragment
	extends BaseListFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty, so registration supplies no method bindings for this class.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.ExpiredListFragment, Achmea.WhiteLabel.Android.IxvaVia", ExpiredListFragment.class, __md_methods);
	}


	public ExpiredListFragment ()
	{
		super ();
		// The class must match exactly; a subclass object does not take this branch.
		if (getClass () == ExpiredListFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.ExpiredListFragment, Achmea.WhiteLabel.Android.IxvaVia", "", this, new java.lang.Object[] {  });
	}


	public ExpiredListFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ExpiredListFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.ExpiredListFragment, Achmea.WhiteLabel.Android.IxvaVia", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Created on first use, so an instance that never receives a reference keeps it null and
	 * clearing skips it.
	 */
	private java.util.ArrayList refList;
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
