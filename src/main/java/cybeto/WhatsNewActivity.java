/*
 * Registers this activity with the Mono runtime when the class loads and creates its managed peer
 * on construction. It overrides no methods, so its behavior comes from the superclass and the
 * managed type.
 */
package cybeto;

public class WhatsNewActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because no Java method here is routed to native code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewActivity, Achmea.WhiteLabel.Android.OnBoarding", WhatsNewActivity.class, __md_methods);
	}


	public WhatsNewActivity ()
	{
		super ();
		if (getClass () == WhatsNewActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewActivity, Achmea.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public WhatsNewActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == WhatsNewActivity.class) {
			// The second argument lists the managed parameter types, here one System.Int32 for
			// contentLayoutId.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewActivity, Achmea.WhiteLabel.Android.OnBoarding", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	/**
	 * Holds objects the managed side references so that the Java collector keeps them reachable.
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
