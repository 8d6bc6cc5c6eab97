/*
 * Links this tab fragment to a managed type: the static block registers the class, and both
 * constructors activate the managed peer once the base constructor has run. The reference list
 * holds objects until monodroidClearReferences is called.
 */
import garvetec.BaseTabFragment_1;

public class GalteLixOverviewFragment
	extends BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration runs once when the class is initialized, before any constructor runs.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Screens.GalteLixOverviewFragment, Achmea.WhiteLabel.Android.GalteLix", GalteLixOverviewFragment.class, __md_methods);
	}


	public GalteLixOverviewFragment ()
	{
		super ();
		// The exact-class check means a subclass object is not activated under this class's type
		// name.
		if (getClass () == GalteLixOverviewFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Screens.GalteLixOverviewFragment, Achmea.WhiteLabel.Android.GalteLix", "", this, new java.lang.Object[] {  });
	}


	public GalteLixOverviewFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == GalteLixOverviewFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Screens.GalteLixOverviewFragment, Achmea.WhiteLabel.Android.GalteLix", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Filled by monodroidAddReference and left null until that first call.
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
