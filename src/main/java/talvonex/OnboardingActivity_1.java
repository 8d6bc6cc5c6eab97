/*
 * Declares an abstract Java peer for a generic managed onboarding activity: loading the class
 * registers the managed type, constructors activate it after superclass setup only for this exact
 * class, and the reference list keeps objects reachable for the managed side.
 */
package talvonex;

public abstract class OnboardingActivity_1
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.OnBoarding.Base.OnboardingActivity`1, Achmea.WhiteLabel.Android.OnBoarding", OnboardingActivity_1.class, __md_methods);
	}


	public OnboardingActivity_1 ()
	{
		super ();
		// Because the runtime class is compared exactly, subclass instances skip this activation
		// and are not created as this managed type.
		if (getClass () == OnboardingActivity_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Base.OnboardingActivity`1, Achmea.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
	}

	public OnboardingActivity_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id goes to the managed constructor as its single Int32 argument.
		if (getClass () == OnboardingActivity_1.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.Base.OnboardingActivity`1, Achmea.WhiteLabel.Android.OnBoarding", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily, on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The list is kept after clearing and reused by later additions.
		if (refList != null)
			refList.clear ();
	}
}
