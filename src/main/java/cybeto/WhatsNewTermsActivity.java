/*
 * Pairs a terms activity with a managed peer. The static block registers the class with the Mono
 * runtime, and either constructor activates the managed type with matching arguments.
 */
package cybeto;

public class WhatsNewTermsActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewTermsActivity, Achmea.WhiteLabel.Android.OnBoarding", WhatsNewTermsActivity.class, __md_methods);
	}


	public WhatsNewTermsActivity ()
	{
		super ();
		// Without this check, a subclass would activate a peer here and again in its own
		// constructor.
		if (getClass () == WhatsNewTermsActivity.class) {
			// An empty signature string selects the managed parameterless constructor.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewTermsActivity, Achmea.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public WhatsNewTermsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == WhatsNewTermsActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.WhatsNewTermsActivity, Achmea.WhiteLabel.Android.OnBoarding", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	/**
	 * Allocated lazily, it grows with each monodroidAddReference call until cleared.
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
		// The list is emptied, not discarded, so it can be reused.
		if (refList != null)
			refList.clear ();
	}
}
