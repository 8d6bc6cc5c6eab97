/*
 * Links this tab fragment to a managed type: the static block registers it, and each constructor
 * activates the managed peer after the base constructor runs. References added later are held in a
 * list until cleared.
 */
import garvetec.BaseTabFragment_1;

public class OverViewFragment
	extends BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration happens once, at class initialization, ahead of any constructor.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment, Achmea.WhiteLabel.Android.Common", OverViewFragment.class, __md_methods);
	}


	public OverViewFragment ()
	{
		super ();
		// Subclass objects fail this exact-class comparison and are not activated here.
		if (getClass () == OverViewFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public OverViewFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == OverViewFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Lazily created by the first monodroidAddReference call; clearing keeps the list object.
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
