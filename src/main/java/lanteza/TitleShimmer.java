/*
 * Java-side peer for a managed view built on the skeleton view parent. The static block registers
 * it with the Mono runtime when the class loads. The three constructors mirror the standard view
 * constructors, and each one binds the new instance to a managed constructor with the same
 * arguments. The reference list keeps Java objects reachable while this view is.
 */
package lanteza;

public class TitleShimmer
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// An empty list means no callbacks are overridden natively, so all behaviour comes from
		// the parent.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.TitleShimmer, Achmea.WhiteLabel.Android.Base", TitleShimmer.class, __md_methods);
	}


	public TitleShimmer (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == TitleShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.TitleShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * The type names are colon-separated and follow the same order as the context and attrs values
	 * in the array.
	 */
	public TitleShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Subclasses activate their own managed peer
		if (getClass () == TitleShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.TitleShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public TitleShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		// The third argument is boxed into the array to match the System.Int32 entry.
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer
		if (getClass () == TitleShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.TitleShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, and null or repeated objects are appended as
		// given.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This is a no-op before the first add, and afterwards it empties the list but keeps it
		// for reuse.
		if (refList != null)
			refList.clear ();
	}
}
