/**
 * Java peer for a managed tab fragment that extends InsuranceTabFragment_1. It declares no
 * overrides, so construction is its only work: each constructor builds the Java superclass, then
 * activates the managed instance.
 */
public class OwnRiskTabFragment
	extends crc64e5b5895892a3fb90.InsuranceTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskTabFragment, Achmea.WhiteLabel.Android.Insurance", OwnRiskTabFragment.class, __md_methods);
	}


	public OwnRiskTabFragment ()
	{
		super ();
		if (getClass () == OwnRiskTabFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskTabFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public OwnRiskTabFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second argument to Activate lists the managed parameter types, here one System.Int32
		// that matches contentLayoutId.
		if (getClass () == OwnRiskTabFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskTabFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for reuse; calling this before any reference was added
		// does nothing.
		if (refList != null)
			refList.clear ();
	}
}
