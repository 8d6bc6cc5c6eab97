/**
 * Binds a managed fragment type to Java so Android can create it by class. It overrides nothing,
 * so registration installs no native methods and the superclass supplies the fragment behaviour.
 */
public class OwnRiskSecondYearFragment
	extends crc64f8bc30ff198254b9.OwnRiskYearFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskSecondYearFragment, Achmea.WhiteLabel.Android.Insurance", OwnRiskSecondYearFragment.class, __md_methods);
	}


	/**
	 * The no-argument constructor lets the system re-create the fragment, for example after a
	 * configuration change; it activates the managed peer with an empty signature.
	 */
	public OwnRiskSecondYearFragment ()
	{
		super ();
		if (getClass () == OwnRiskSecondYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskSecondYearFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public OwnRiskSecondYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == OwnRiskSecondYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskSecondYearFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList keeps Java objects alive for the managed side until monodroidClearReferences
		// empties it.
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
