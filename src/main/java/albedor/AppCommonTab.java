/*
 * Connects a LinearLayout to a managed object. Loading the class registers the type. Each of the
 * three constructors forwards to the matching LinearLayout constructor and then activates the
 * managed peer, passing a colon-separated list of parameter types and the same arguments. A lazily
 * created list pins objects that the managed side references.
 */
package albedor;

public class AppCommonTab
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Method table for the runtime, fixed once the static initializer finishes.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// The first argument pairs the managed type name with its assembly, separated by a comma;
		// it must match the string used in Activate below.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonTab, Achmea.WhiteLabel.Android.Base", AppCommonTab.class, __md_methods);
	}


	public AppCommonTab (android.content.Context context)
	{
		// Runs first, as Java requires, so the view is complete before the managed peer receives
		// it.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppCommonTab.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonTab, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppCommonTab (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Context and attribute set are passed through unchanged, in the same order as their types
		// are listed.
		if (getClass () == AppCommonTab.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonTab, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppCommonTab (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppCommonTab.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonTab, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocated on the first added reference only.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// A null list means nothing was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
