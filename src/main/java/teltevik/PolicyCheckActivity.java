/*
 * Binds another subclass of garvetec.BaseHtmlActivity_1 to its managed type. It registers when the
 * class loads. Constructors pass their arguments to the base class and then, unless a subclass is
 * being built, to the runtime's Activate.
 */
package teltevik;

public class PolicyCheckActivity
	extends garvetec.BaseHtmlActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyCheckActivity, Achmea.WhiteLabel.Android.Insurance", PolicyCheckActivity.class, __md_methods);
	}

    public PolicyCheckActivity ()
    {
		super ();
        // The empty object array matches a managed constructor that takes no parameters.
        if (getClass () == PolicyCheckActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyCheckActivity, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
    }

    public PolicyCheckActivity (int contentLayoutId)
    {
		super (contentLayoutId);
        if (getClass () == PolicyCheckActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.PolicyCheckActivity, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
	 * The null check makes a clear before any add a no-op.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
