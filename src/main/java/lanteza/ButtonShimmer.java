/*
 * Java-side peer for a managed view built on a skeleton view parent. The class registers itself
 * with the Mono runtime when it loads. Its three constructors mirror the standard view
 * constructors and each one binds the instance to a managed constructor with the same arguments.
 * The reference list holds Java objects the managed side needs kept alive.
 */
package lanteza;

public class ButtonShimmer
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// An empty list means this class overrides no view callbacks in native code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Achmea.WhiteLabel.Android.Base", ButtonShimmer.class, __md_methods);
	}


	public ButtonShimmer (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == ButtonShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * The type list names one managed parameter type per argument, separated by colons, in the
	 * same order as the Object array.
	 */
	public ButtonShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Subclasses activate their own managed peer
		if (getClass () == ButtonShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	/**
	 * The default style attribute goes to the parent and is also boxed as an Integer for the
	 * matching System.Int32 slot.
	 */
	public ButtonShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer
		if (getClass () == ButtonShimmer.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first call, and a null or repeated object is simply appended.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This does nothing until a reference has been added, and after that it empties the list
		// but keeps it.
		if (refList != null)
			refList.clear ();
	}
}
