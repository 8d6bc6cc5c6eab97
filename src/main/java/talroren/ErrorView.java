/*
 * Makes a LinearLayout subclass usable from managed code. Loading the class registers it with the
 * Mono runtime without any native methods, so layout and drawing stay with LinearLayout. The three
 * constructors mirror the standard view constructors used for creation in code, layout inflation
 * and styled inflation, and each activates the managed peer after the superclass constructor has
 * finished.
 */
package talroren;

public class ErrorView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Achmea.WhiteLabel.Android.Base", ErrorView.class, __md_methods);
	}


	public ErrorView (android.content.Context context)
	{
		super (context);
		if (getClass () == ErrorView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public ErrorView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The type list names each parameter's managed type, separated by colons, in the same
		// order as the Object array that follows.
		if (getClass () == ErrorView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ErrorView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ErrorView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated; if no reference was ever added,
		// refList is still null and this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
