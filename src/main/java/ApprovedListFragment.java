/*
 * Ties this Java fragment to a managed type: the static block registers the class with
 * mono.android.Runtime, and each constructor runs the base constructor before asking
 * mono.android.TypeManager to activate the managed side. The reference list keeps added objects
 * reachable until it is cleared.
 */
import crc64bad2226a488329be.BaseListFragment_1;

public class ApprovedListFragment
	extends BaseListFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.ApprovedListFragment, Achmea.WhiteLabel.Android.IxvaVia", ApprovedListFragment.class, __md_methods);
	}


	public ApprovedListFragment ()
	{
		super ();
		// Activation runs only when the object's runtime class is exactly this one, so a subclass
		// instance skips it here.
		if (getClass () == ApprovedListFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.ApprovedListFragment, Achmea.WhiteLabel.Android.IxvaVia", "", this, new java.lang.Object[] {  });
	}


	public ApprovedListFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ApprovedListFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.ApprovedListFragment, Achmea.WhiteLabel.Android.IxvaVia", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Stays null until the first add, so clearing before any add does nothing.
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
