/*
 * Gives a LinearLayout a managed peer. The type is registered with the runtime at class load. Each
 * constructor runs the matching LinearLayout constructor and then activates the managed
 * counterpart with a colon-separated parameter-type list and the same arguments, but only for this
 * exact class. Referenced objects are kept in a list until the managed side clears it.
 */
package albedor;

public class AppListHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Passed to the runtime at registration; static final, so it is set once.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// Type name and assembly here must equal the ones in every Activate call below.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppListHeader, Achmea.WhiteLabel.Android.Base", AppListHeader.class, __md_methods);
	}


	public AppListHeader (android.content.Context context)
	{
		// The Java view is constructed before the managed peer is activated.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppListHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppListHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppListHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Direct instances only: any Java subclass fails this comparison and skips the call.
		if (getClass () == AppListHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppListHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppListHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three types, three arguments, in the same order; defStyleAttr is boxed to an Integer.
		if (getClass () == AppListHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppListHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy allocation on the first reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Appends unconditionally, so repeated objects appear repeatedly.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// With no list yet there is nothing to clear, so the call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
