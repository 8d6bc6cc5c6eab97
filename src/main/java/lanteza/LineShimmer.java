/*
 * Java-side peer for a managed view derived from the skeleton view parent. Registration with the
 * Mono runtime runs once, when the class loads. Each of the three constructors calls the matching
 * parent constructor and then binds the instance to a managed constructor with the same arguments.
 * The reference list keeps Java objects alive for that managed object.
 */
package lanteza;

public class LineShimmer
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// This class declares no native overrides, so its drawing and layout come entirely from
		// the parent class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.LineShimmer, Achmea.WhiteLabel.Android.Base", LineShimmer.class, __md_methods);
	}


	public LineShimmer (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == LineShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.LineShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Context and attrs are given in the same order in the colon-separated type list and in the
	 * argument array.
	 */
	public LineShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Subclasses activate their own managed peer
		if (getClass () == LineShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.LineShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public LineShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		// Three type entries correspond to the three array values: Context, the attribute set and
		// the boxed int.
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer
		if (getClass () == LineShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.LineShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated only when it is first needed.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list without releasing it, and it is a no-op if nothing was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
