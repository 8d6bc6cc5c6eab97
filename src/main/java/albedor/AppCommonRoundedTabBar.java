/*
 * Subclasses elements.AppCommonTabBar and ties it to a managed peer. Loading the class registers
 * the type with the runtime. Each constructor first runs the matching superclass constructor and
 * then, only when the object is exactly this class, activates the managed counterpart with the
 * same arguments. A reference list keeps Java objects alive for as long as the managed side needs
 * them.
 */
package albedor;

public class AppCommonRoundedTabBar
	extends elements.AppCommonTabBar
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Passed to Runtime.register in the static block below and fixed once that block finishes.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonRoundedTabBar, Achmea.WhiteLabel.Android.Base", AppCommonRoundedTabBar.class, __md_methods);
	}


	public AppCommonRoundedTabBar (android.content.Context context)
	{
		// Delegates to the superclass constructor that takes only a context; activation follows
		// only after it returns.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppCommonRoundedTabBar.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonRoundedTabBar, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppCommonRoundedTabBar (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// An instance of a subclass fails this equality test and skips the call, so one object
		// never gets two peers activated here.
		if (getClass () == AppCommonRoundedTabBar.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonRoundedTabBar, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppCommonRoundedTabBar (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The signature string names three parameter types, matching the three-element argument
		// array in order.
		if (getClass () == AppCommonRoundedTabBar.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppCommonRoundedTabBar, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list exists only once the first reference arrives.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList accepts duplicates and null, so every call adds one entry.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Guards against clearing before any reference was added.
		if (refList != null)
			refList.clear ();
	}
}
