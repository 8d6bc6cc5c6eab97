/*
 * Ties this list fragment to a managed type. The class is registered when it loads, and each
 * constructor finishes the base constructor and then activates the managed side. Added objects
 * stay reachable through a list until it is cleared.
 */
import garvetec.BaseTabFragment_1;

public class MoreListFragment
	extends BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.MoreListFragment, Achmea.WhiteLabel.Android.Common", MoreListFragment.class, __md_methods);
	}


	public MoreListFragment ()
	{
		super ();
		// A subclass instance fails the exact-class test and is not activated here.
		if (getClass () == MoreListFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.MoreListFragment, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public MoreListFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// Passes contentLayoutId on with an integer signature to match the one-argument array.
		if (getClass () == MoreListFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.MoreListFragment, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * The list is made by the first add, and clearing leaves it empty but allocated.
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
