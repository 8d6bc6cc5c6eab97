/*
 * Hosts a RelativeLayout whose behavior lives in a managed peer. Class loading registers the type.
 * Each constructor calls the matching RelativeLayout constructor and then, only for this exact
 * class, activates the managed instance with a parameter-type string and the same arguments. A
 * reference list keeps Java objects alive until the managed side clears it.
 */
package albedor;

public class AppNavigationBar
	extends android.widget.RelativeLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Method table handed to Runtime.register; assigned once in the static block.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// Registration at class load always precedes the Activate calls in the constructors.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppNavigationBar, Achmea.WhiteLabel.Android.Base", AppNavigationBar.class, __md_methods);
	}


	public AppNavigationBar (android.content.Context context)
	{
		// RelativeLayout construction comes first, as Java requires.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppNavigationBar.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppNavigationBar, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppNavigationBar (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Equality rather than instanceof, so subclasses do not activate this peer type.
		if (getClass () == AppNavigationBar.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppNavigationBar, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppNavigationBar (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The type list and the argument array both hold context, attributes and integer style, in
		// that order.
		if (getClass () == AppNavigationBar.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppNavigationBar, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazily allocated on the first reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Stores every object passed, null and duplicates included.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null check makes clearing safe before any add, and the emptied list stays for reuse.
		if (refList != null)
			refList.clear ();
	}
}
