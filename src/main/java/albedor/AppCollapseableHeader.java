/*
 * Binds a LinearLayout to a managed peer object. Loading the class registers it with the runtime.
 * Each constructor builds the layout and then, for this exact class, asks the type manager to
 * create the matching managed instance with the same arguments. The two reference methods hold and
 * release Java objects that the managed side asks to keep alive.
 */
package albedor;

public class AppCollapseableHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Method table handed to the runtime at class load; being static final, it is assigned exactly
	 * once in the static block.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// Runs once when the class is first loaded, before any constructor, so the type is
		// registered by the time Activate is called.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCollapseableHeader, Achmea.WhiteLabel.Android.Base", AppCollapseableHeader.class, __md_methods);
	}


	public AppCollapseableHeader (android.content.Context context)
	{
		// Java requires super first, so the view is fully built before the managed peer is
		// activated with it.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppCollapseableHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCollapseableHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppCollapseableHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The test is exact class equality, not instanceof. The second string lists the parameter
		// types in argument order, separated by colons.
		if (getClass () == AppCollapseableHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCollapseableHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppCollapseableHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three listed types match the three array elements; defStyleAttr is autoboxed to an
		// Integer to fit the Object array.
		if (getClass () == AppCollapseableHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCollapseableHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so a view that is never asked to hold references allocates no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing because the list is still null; afterwards the list
		// is emptied but kept for reuse.
		if (refList != null)
			refList.clear ();
	}
}
