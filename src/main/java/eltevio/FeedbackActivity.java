/*
 * Pairs an Android activity with a managed object: registration happens once when the class loads,
 * constructors call the superclass and then activate the managed side, and a lazily built list
 * keeps referenced objects reachable.
 */
package eltevio;

public class FeedbackActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers the managed type that backs this Java peer
	static {
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.FeedbackActivity, Achmea.WhiteLabel.Android.Common", FeedbackActivity.class, __md_methods);
	}


	public FeedbackActivity ()
	{
		super ();
		// Activate is skipped for subclasses because the check compares the runtime class exactly,
		// not with instanceof.
		if (getClass () == FeedbackActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.FeedbackActivity, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public FeedbackActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id is passed through unchanged as the single Int32 argument.
		if (getClass () == FeedbackActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.FeedbackActivity, Achmea.WhiteLabel.Android.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	// Keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list starts null and is created on first use.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing drops all held objects while keeping the list.
		if (refList != null)
			refList.clear ();
	}
}
