/*
 * Attaches a managed peer to a LinearLayout. Loading the class registers the type. Every
 * constructor calls the matching LinearLayout constructor and then, only if the object is exactly
 * this class, activates the peer with a parameter-type string and the same arguments in the same
 * order. A list holds objects the managed side references until it is cleared.
 */
package albedor;

public class AppImageHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Method table given to Runtime.register; assigned once in the static block.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// Runs at class load, so registration is always done before a constructor activates a
		// peer.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppImageHeader, Achmea.WhiteLabel.Android.Base", AppImageHeader.class, __md_methods);
	}


	public AppImageHeader (android.content.Context context)
	{
		// Must come first; the layout exists before activation hands it to the managed side.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppImageHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppImageHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppImageHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Equality, not instanceof, decides whether activation happens here.
		if (getClass () == AppImageHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppImageHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppImageHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The type list names context, attribute set and integer in the order of the argument
		// array.
		if (getClass () == AppImageHeader.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppImageHeader, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is only allocated when the first reference is added.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Every call appends, duplicates included.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clears the contents but keeps the list itself for later additions.
		if (refList != null)
			refList.clear ();
	}
}
