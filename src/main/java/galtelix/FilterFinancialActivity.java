/*
 * Java peer for a managed filter activity. Registration binds one native method, and the
 * onBackPressed override forwards to it. The constructors build the superclass first and then
 * activate the managed object, and the reference list keeps objects added by the runtime
 * reachable.
 */
package galtelix;

public class FilterFinancialActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.GalteLix.Screens.FilterFinancialActivity, Achmea.WhiteLabel.Android.GalteLix", FilterFinancialActivity.class, __md_methods);
	}


	public FilterFinancialActivity ()
	{
		super ();
		if (getClass () == FilterFinancialActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.Screens.FilterFinancialActivity, Achmea.WhiteLabel.Android.GalteLix", "", this, new java.lang.Object[] {  });
	}

	public FilterFinancialActivity (int p0)
	{
		super (p0);
		if (getClass () == FilterFinancialActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.Screens.FilterFinancialActivity, Achmea.WhiteLabel.Android.GalteLix", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void onBackPressed ()
	{
		// This override does not call super.onBackPressed itself, so whether the activity finishes
		// depends on the managed handler.
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

	/**
	 * The list is created lazily on the first monodroidAddReference, so a peer that never receives
	 * a reference allocates no list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
