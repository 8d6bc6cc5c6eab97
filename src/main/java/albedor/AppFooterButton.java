/*
 * Pairs a LinearLayout with a managed peer. Registration happens once at class load. Each
 * constructor calls the matching LinearLayout constructor and then activates the peer with a
 * type-signature string and an argument array of equal length, but only when the runtime class is
 * exactly this one. Objects the managed side references are held in a list until it asks for them
 * to be cleared.
 */
package albedor;

public class AppFooterButton
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Read by the runtime when the static block registers the type; assigned only there.
	 */
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		__md_methods = 
			"";
		// Registration must precede activation, and the static block guarantees it by running
		// before the first constructor call.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppFooterButton, Achmea.WhiteLabel.Android.Base", AppFooterButton.class, __md_methods);
	}


	public AppFooterButton (android.content.Context context)
	{
		// The LinearLayout part is constructed before anything managed is touched.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppFooterButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppFooterButton, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppFooterButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Uses equality rather than instanceof, so Java subclasses of this view skip this
		// activation.
		if (getClass () == AppFooterButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppFooterButton, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppFooterButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The listed types and the array hold context, attributes and the integer style attribute
		// in the same order.
		if (getClass () == AppFooterButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppFooterButton, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation avoids a list for views that never receive references.
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each call appends, so adding the same object twice stores it twice.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// No list yet means no references to drop.
		if (refList != null)
			refList.clear ();
	}
}
