/*
 * Ties a subclass of garvetec.BaseHtmlActivity_1 to a managed type. Registration with the runtime
 * happens when the class loads. Each constructor runs the base constructor first, then activates
 * the managed peer only for exact instances of this class.
 */
package teltevik;

public class EditPolicyActivity
	extends garvetec.BaseHtmlActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.EditPolicyActivity, Achmea.WhiteLabel.Android.Insurance", EditPolicyActivity.class, __md_methods);
	}

    public EditPolicyActivity ()
    {
		super ();
        if (getClass () == EditPolicyActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.EditPolicyActivity, Achmea.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
    }

    public EditPolicyActivity (int contentLayoutId)
    {
		super (contentLayoutId);
        // contentLayoutId goes both to super and, boxed as System.Int32, to the managed
        // constructor.
        if (getClass () == EditPolicyActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Insurance.Screens.Policy.EditPolicyActivity, Achmea.WhiteLabel.Android.Insurance", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
    }

	/** @hide */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// An object stays reachable from Java while it is in this list. ArrayList also keeps
		// duplicates.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
