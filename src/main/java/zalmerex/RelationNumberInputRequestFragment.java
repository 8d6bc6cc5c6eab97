/*
 * Registers a relation-number input fragment with the Mono runtime and activates its managed peer
 * from either constructor; no callbacks are overridden, so behaviour is inherited from the number
 * input-request superclass.
 */
package zalmerex;

public class RelationNumberInputRequestFragment
	extends crc64cb4aee113eacb1fa.BaseNumberInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.InputRequests.RelationNumberInputRequestFragment, Achmea.WhiteLabel.Android.Declarations", RelationNumberInputRequestFragment.class, __md_methods);
	}


	public RelationNumberInputRequestFragment ()
	{
		super ();
		if (getClass () == RelationNumberInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.InputRequests.RelationNumberInputRequestFragment, Achmea.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public RelationNumberInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The check compares the runtime class rather than testing for a subtype, so a subclass
		// instance skips this activation.
		if (getClass () == RelationNumberInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.InputRequests.RelationNumberInputRequestFragment, Achmea.WhiteLabel.Android.Declarations", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use and only grows until monodroidClearReferences empties
		// it.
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
