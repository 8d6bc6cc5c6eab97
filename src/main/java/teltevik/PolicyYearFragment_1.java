/*
 * Binds an abstract subclass of garvetec.BaseTabFragment_1 to a managed type. It is registered
 * once when the class loads. Its two constructors mirror the base class's: one takes no arguments
 * and one takes a layout id. Each calls super before anything else. Held references live in a list
 * that is created on first use.
 */
package teltevik;

public abstract class PolicyYearFragment_1
	extends garvetec.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyYearFragment`1, Achmea.WhiteLabel.Android.Insurance", PolicyYearFragment_1.class, __md_methods);
	}

    public PolicyYearFragment_1 ()
    {
		super ();
        if (getClass () == PolicyYearFragment_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyYearFragment`1, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
    }

    public PolicyYearFragment_1 (int contentLayoutId)
    {
		super (contentLayoutId);
        // The single-entry signature pairs with a one-element array holding the boxed
        // contentLayoutId.
        if (getClass () == PolicyYearFragment_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyYearFragment`1, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
    }

	/** @hide */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * After this call the list is empty but not null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
