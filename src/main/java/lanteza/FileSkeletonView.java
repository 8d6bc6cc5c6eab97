/*
 * Java-side peer for a managed view that subclasses a LinearLayout directly. The static block
 * registers it with the Mono runtime, and its three constructors follow the standard view
 * signatures, each passing the same arguments to a matching managed constructor. The reference
 * list keeps Java objects alive while this view is reachable.
 */
package lanteza;

public class FileSkeletonView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed type behind this wrapper with the Mono runtime
	static {
		// The empty list means this class adds no native callbacks, so layout and drawing are all
		// inherited from LinearLayout.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Achmea.WhiteLabel.Android.Base", FileSkeletonView.class, __md_methods);
	}


	public FileSkeletonView (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == FileSkeletonView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * The two type names, separated by a colon, line up with the context and attrs entries in the
	 * Object array.
	 */
	public FileSkeletonView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Subclasses activate their own managed peer
		if (getClass () == FileSkeletonView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public FileSkeletonView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		// The style attribute int is boxed automatically when it is placed in the Object array.
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer
		if (getClass () == FileSkeletonView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
/** @hide */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created only when the first reference arrives.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

/** @hide */
	@Override
	public void monodroidClearReferences ()
	{
		// This has no effect before the first add, and it leaves an empty list behind afterwards.
		if (refList != null)
			refList.clear ();
	}
}
