/*
 * Registers a Java peer for a managed activity with no forwarded callbacks. The static block runs
 * before the first constructor, which then activates the managed object with either no arguments
 * or the layout id.
 */
package dravitra;

import crc6408cc0d2a11021c68.AppActivity_1;

public class ListActivity
	extends AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.ListActivity, Achmea.WhiteLabel.Android.Declarations", ListActivity.class, __md_methods);
	}


	public ListActivity ()
	{
		super ();
		if (getClass () == ListActivity.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.ListActivity, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
		}
	}

	public ListActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ListActivity.class) {
			// contentLayoutId is boxed into the array and described as System.Int32, so the
			// managed constructor taking an int is the one matched.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.ListActivity, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so a peer that never stores a reference keeps no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
