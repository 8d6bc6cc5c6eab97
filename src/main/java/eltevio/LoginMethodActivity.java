/*
 * Joins an Android activity to a managed object in the Mono runtime: the static block registers
 * them together, both constructors activate the managed side after the superclass is built, and a
 * reference list holds objects that side uses.
 */
package eltevio;

public class LoginMethodActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.LoginMethodActivity, Achmea.WhiteLabel.Android.Common", LoginMethodActivity.class, __md_methods);
	}


	public LoginMethodActivity ()
	{
		super ();
		// Comparing getClass() exactly means a subclass instance does not trigger activation as
		// this type.
		if (getClass () == LoginMethodActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.LoginMethodActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public LoginMethodActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string describes the argument array so the Int32 layout id reaches the
		// matching managed constructor.
		if (getClass () == LoginMethodActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.LoginMethodActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first call.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null guard handles an activity that never got a reference.
		if (refList != null)
			refList.clear ();
	}
}
