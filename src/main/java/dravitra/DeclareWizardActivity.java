/*
 * Registers a Java peer for a managed activity with an empty method list, so no callbacks are
 * forwarded. Its two constructors create the managed object, passing the layout id when one is
 * given.
 */
package dravitra;

import crc6408cc0d2a11021c68.AppActivity_1;

public class DeclareWizardActivity
	extends AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.DeclareWizardActivity, Achmea.WhiteLabel.Android.Declarations", DeclareWizardActivity.class, __md_methods);
	}


	public DeclareWizardActivity ()
	{
		super ();
		// The exact-class check keeps a subclass from activating this managed type; the signature
		// string is empty because no arguments are passed.
		if (getClass () == DeclareWizardActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.DeclareWizardActivity, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
		}
	}

	public DeclareWizardActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DeclareWizardActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.DeclareWizardActivity, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing when no reference was ever added, since the list stays null until then.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
