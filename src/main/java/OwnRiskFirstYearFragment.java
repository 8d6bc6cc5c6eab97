/**
 * Java-side peer of a managed fragment that adds no callbacks of its own. The empty method list
 * means registration binds nothing, and its fragment behaviour comes from OwnRiskYearFragment_1
 * and the managed type.
 */
public class OwnRiskFirstYearFragment
	extends crc64f8bc30ff198254b9.OwnRiskYearFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskFirstYearFragment, Achmea.WhiteLabel.Android.Insurance", OwnRiskFirstYearFragment.class, __md_methods);
	}


	public OwnRiskFirstYearFragment ()
	{
		super ();
		// Activation happens only when this exact class is built, so a Java subclass is not
		// activated under this type name.
		if (getClass () == OwnRiskFirstYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskFirstYearFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public OwnRiskFirstYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id goes to the superclass and, boxed in the argument array, to the managed
		// constructor typed as System.Int32.
		if (getClass () == OwnRiskFirstYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskFirstYearFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
		if (refList != null)
			refList.clear ();
	}
}
