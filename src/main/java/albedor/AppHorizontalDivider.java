/*
 * Backs a plain View with a managed peer. The static block registers the type when the class
 * loads. Each constructor runs the matching View constructor and then, for this exact class only,
 * activates the managed instance, describing the arguments with a colon-separated type list. A
 * reference list keeps objects alive on the Java side between an add and the next clear.
 */
package albedor;

public class AppHorizontalDivider
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Set once in the static block and handed to the runtime there.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// Executed before any instance exists, so the managed type is known before the first
		// Activate call.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppHorizontalDivider, Achmea.WhiteLabel.Android.Base", AppHorizontalDivider.class, __md_methods);
	}


	public AppHorizontalDivider (android.content.Context context)
	{
		// View construction completes first; the managed peer is attached afterwards.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppHorizontalDivider.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppHorizontalDivider, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppHorizontalDivider (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Exact class comparison, so only direct instances of this class reach the activation
		// below.
		if (getClass () == AppHorizontalDivider.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppHorizontalDivider, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppHorizontalDivider (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three colon-separated types match the three array entries; defStyleAttr is autoboxed to
		// Integer.
		if (getClass () == AppHorizontalDivider.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppHorizontalDivider, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first use rather than in the constructors.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Null and duplicate objects are stored as given.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Calling clear before any add is harmless, because the null check skips it.
		if (refList != null)
			refList.clear ();
	}
}
