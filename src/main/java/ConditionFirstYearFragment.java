/*
 * Registers this fragment class under a managed type name once, when the class loads, and pairs
 * each constructor with a matching activation call. Objects handed to monodroidAddReference stay
 * referenced from this instance until monodroidClearReferences empties the list.
 */
import crc646e90cd85542a2b6d.ConditionYearFragment_1;

public class ConditionFirstYearFragment
	extends ConditionYearFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Set to an empty string, so the registration call binds no methods for this class.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionFirstYearFragment, Achmea.WhiteLabel.Android.Insurance", ConditionFirstYearFragment.class, __md_methods);
	}


	public ConditionFirstYearFragment ()
	{
		super ();
		if (getClass () == ConditionFirstYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionFirstYearFragment, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionFirstYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string names one integer argument, matching the one-element array that
		// carries contentLayoutId.
		if (getClass () == ConditionFirstYearFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Condition.ConditionFirstYearFragment, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Created lazily by the first add; clearing empties it but keeps the list object.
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
