/*
 * Binds an abstract LinearLayout subclass to a managed type, so only concrete subclasses are ever
 * instantiated. Loading the class registers it with the runtime. The constructors forward the
 * context, attributes and default style attribute to the layout. Two methods fill and empty a
 * lazily created list of held references.
 */
package pelvibex;

public abstract class BaseKeyboard_2
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", BaseKeyboard_2.class, __md_methods);
	}

    public BaseKeyboard_2 (android.content.Context context)
    {
		super (context);
        if (getClass () == BaseKeyboard_2.class)
			mono.android.TypeManager.Activate ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
    }

    public BaseKeyboard_2 (android.content.Context context, android.util.AttributeSet attrs)
    {
		super (context, attrs);
        if (getClass () == BaseKeyboard_2.class)
			mono.android.TypeManager.Activate ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
    }

    public BaseKeyboard_2 (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
    {
		super (context, attrs, defStyleAttr);
        // defStyleAttr is boxed into an Integer in the object array and is described to the
        // runtime as System.Int32 from mscorlib.
        if (getClass () == BaseKeyboard_2.class)
			mono.android.TypeManager.Activate ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
    }

	/** @hide */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add. Before that the field is null, which is why the
		// clear method checks for it.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps the list object, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
