/*
 * Connects this Android activity to its managed counterpart in the Mono runtime: the class is
 * registered when first loaded, a constructor then activates the managed peer, and the reference
 * list holds Java objects that peer wants kept alive.
 */
package cyvevo;

public class OverviewActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.OverviewActivity, Achmea.WhiteLabel.Android.IxvaVia", OverviewActivity.class, __md_methods);
	}


	public OverviewActivity ()
	{
		super ();
		if (getClass () == OverviewActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.OverviewActivity, Achmea.WhiteLabel.Android.IxvaVia", "", this, new java.lang.Object[] {  });
	}


	public OverviewActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The parameter type is named as System.Int32 so the managed constructor taking one int is
		// selected, and the layout id is passed on unchanged after the parent has already received
		// it.
		if (getClass () == OverviewActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.TransportAuthorizations.OverviewActivity, Achmea.WhiteLabel.Android.IxvaVia", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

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
		// Clearing before any reference was added does nothing, because the list is only created
		// by the first add.
		if (refList != null)
			refList.clear ();
	}
}
