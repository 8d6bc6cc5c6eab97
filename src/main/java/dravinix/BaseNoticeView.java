/*
 * Ties a LinearLayout subclass to a managed .NET type through the Mono Android runtime. The static
 * block registers the class once, when it loads. Each constructor first builds the layout through
 * super and then asks TypeManager to activate the managed side with the same arguments. A private
 * list keeps objects that the runtime adds until it clears them.
 */
package dravinix;

public class BaseNoticeView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The first argument names the managed type that this Java class is bound to. Registration
		// happens in class initialization, so it is done before any constructor can call Activate.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.BaseNoticeView, Achmea.WhiteLabel.Android.Base", BaseNoticeView.class, __md_methods);
	}

    public BaseNoticeView (android.content.Context context)
    {
		super (context);
        // Activation runs only when the object is exactly this class, so a subclass instance skips
        // this call.
        if (getClass () == BaseNoticeView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.BaseNoticeView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
    }

    public BaseNoticeView (android.content.Context context, android.util.AttributeSet attrs)
    {
		super (context, attrs);
        // The signature holds one "Type, Assembly" entry per argument, joined by colons and in
        // array order: the Context entry first, then the IAttributeSet entry.
        if (getClass () == BaseNoticeView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.BaseNoticeView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
    }

    public BaseNoticeView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
    {
		super (context, attrs, defStyleAttr);
        if (getClass () == BaseNoticeView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.BaseNoticeView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
    }

	/** @hide */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
