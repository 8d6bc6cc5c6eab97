/*
 * Ties an activity to a managed .NET peer through the Mono runtime. Loading the class registers
 * it, each constructor creates the matching managed constructor's peer, and back presses go to
 * native code.
 */
package cybeto;

public class ErrorActivity
	extends talvonex.OnboardingActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds the native name, JNI signature and handler getter, ending in a newline.
		// This is how the runtime binds n_onBackPressed.
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.ErrorActivity, Achmea.WhiteLabel.Android.OnBoarding", ErrorActivity.class, __md_methods);
	}


	public ErrorActivity ()
	{
		super ();
		// Subclasses skip this, so the peer is activated only once, by the most derived class.
		if (getClass () == ErrorActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.ErrorActivity, Achmea.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	public ErrorActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ErrorActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Screens.Onboarding.ErrorActivity, Achmea.WhiteLabel.Android.OnBoarding", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onBackPressed ()
	{
		// The managed override decides what happens.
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
