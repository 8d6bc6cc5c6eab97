/*
 * Java peer for a managed activity whose back-button handling lives in managed code. onBackPressed
 * calls a native method, which the registration in the static block binds through the handler
 * named in __md_methods.
 */
package galtelix;

public class FilterCostsActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry holds a native name, a JNI signature and a handler name, separated by colons
		// and ended by a newline. Here ()V means no arguments and a void return.
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.GalteLix.Screens.FilterCostsActivity, Achmea.WhiteLabel.Android.GalteLix", FilterCostsActivity.class, __md_methods);
	}


	public FilterCostsActivity ()
	{
		super ();
		if (getClass () == FilterCostsActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.Screens.FilterCostsActivity, Achmea.WhiteLabel.Android.GalteLix", "", this, new java.lang.Object[] {  });
	}

	public FilterCostsActivity (int p0)
	{
		super (p0);
		// The int argument is passed on with its managed type name, so the runtime can pick the
		// managed constructor that takes one Int32.
		if (getClass () == FilterCostsActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.Screens.FilterCostsActivity, Achmea.WhiteLabel.Android.GalteLix", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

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
