/*
 * Links this fragment class to a managed type of the same name. Registration happens in the static
 * block before any instance exists, each constructor calls the base constructor first and then
 * activates, and a lazily built list holds objects until they are cleared.
 */
import crc646e90cd85542a2b6d.ConditionYearFragment_1;

public class ConditionSecondYearFragment
	extends ConditionYearFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionSecondYearFragment, Achmea.WhiteLabel.Android.Insurance", ConditionSecondYearFragment.class, __md_methods);
	}


	public ConditionSecondYearFragment ()
	{
		super ();
		// Comparing the exact runtime class keeps a subclass from being activated here with this
		// class's type name.
		if (getClass () == ConditionSecondYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionSecondYearFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionSecondYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// An integer signature goes with the one-argument array, while the no-argument constructor
		// passes an empty signature and array.
		if (getClass () == ConditionSecondYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionSecondYearFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Holds strong references to every added object, including duplicates, until they are cleared.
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
