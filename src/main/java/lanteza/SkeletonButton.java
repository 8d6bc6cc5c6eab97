/*
 * Java-side peer for a managed view that extends LinearLayout directly. Loading the class
 * registers it with the Mono runtime. Each of the three standard view constructors calls the
 * parent and then activates a managed constructor with the same arguments. The reference list
 * holds Java objects the managed side needs kept reachable.
 */
package lanteza;

public class SkeletonButton
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// The empty list means no LinearLayout callback is routed to native code here.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.SkeletonButton, Achmea.WhiteLabel.Android.Base", SkeletonButton.class, __md_methods);
	}


	public SkeletonButton (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == SkeletonButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.SkeletonButton, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * The type string "Context:IAttributeSet" lines up, entry by entry, with the two values in the
	 * Object array.
	 */
	public SkeletonButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Subclasses activate their own managed peer
		if (getClass () == SkeletonButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.SkeletonButton, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public SkeletonButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		// The defStyleAttr int becomes an Integer in the array, matching the System.Int32 type
		// entry.
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer
		if (getClass () == SkeletonButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.SkeletonButton, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is only allocated when the first reference is added, and duplicates are kept.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This does nothing before the first add, and it empties the list without discarding it.
		if (refList != null)
			refList.clear ();
	}
}
