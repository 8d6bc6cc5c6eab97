/**
 * A custom View whose drawing is done in managed code: the Java class binds to the managed type
 * Triangle, and onDraw passes each canvas to it. The three constructors mirror View's standard
 * ones, so the view can be created from code or inflated from XML with attributes and a default
 * style. Each then activates the managed peer with matching parameter types.
 */
public class ToolTipDialog
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Dialogs.Triangle, Achmea.WhiteLabel.Android.Base", ToolTipDialog.class, __md_methods);
	}


	public ToolTipDialog (android.content.Context context)
	{
		super (context);
		if (getClass () == ToolTipDialog.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Dialogs.Triangle, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public ToolTipDialog (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Multiple managed parameter types are joined by colons, one for each argument in the
		// array.
		if (getClass () == ToolTipDialog.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Dialogs.Triangle, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ToolTipDialog (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ToolTipDialog.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Dialogs.Triangle, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public void onDraw (android.graphics.Canvas canvas)
	{
		// Android calls this on each redraw; all drawing happens in the managed handler, since no
		// super.onDraw runs here.
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);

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
