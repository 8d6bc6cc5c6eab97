/*
 * Registers a Java peer for a managed activity with an empty method list. Either constructor
 * activates the managed object, passing the layout id when one is given.
 */
package dravitra;

import crc6408cc0d2a11021c68.AppActivity_1;

public class TipActivity
	extends AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.TipActivity, Achmea.WhiteLabel.Android.Declarations", TipActivity.class, __md_methods);
	}


	public TipActivity ()
	{
		super ();
		// Only the exact class activates here; a subclass constructor calling super skips this.
		if (getClass () == TipActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.TipActivity, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
		}
	}

	public TipActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == TipActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.TipActivity, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	private java.util.ArrayList refList;
	/**
	 * Holds the objects the runtime asks this peer to keep reachable.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Does nothing before the first add.
		if (refList != null)
			refList.clear ();
	}
}
