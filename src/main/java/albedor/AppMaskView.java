/*
 * Wraps a FrameLayout whose drawing, resizing, drawable callbacks and global-layout events are
 * handled by a managed peer. Class loading registers the type with a table of six native methods.
 * Each Java override then just calls its native counterpart, which the runtime binds through that
 * table. Constructors build the frame layout first and activate the managed peer only for this
 * exact class, and a reference list keeps objects the managed side needs alive.
 */
package albedor;

public class AppMaskView
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer,
		android.view.ViewTreeObserver.OnGlobalLayoutListener
{
	public static final String __md_methods;
	// Registers the managed peer type together with the methods it overrides.
	static {
		// Each newline-terminated entry gives the native method name, its JNI signature and the
		// managed handler getter. The onGlobalLayout entry adds a fourth field naming an invoker
		// type because that method comes from an interface.
		__md_methods = 
			"n_dispatchDraw:(Landroid/graphics/Canvas;)V:GetDispatchDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_invalidateDrawable:(Landroid/graphics/drawable/Drawable;)V:GetInvalidateDrawable_Landroid_graphics_drawable_Drawable_Handler\n" +
			"n_scheduleDrawable:(Landroid/graphics/drawable/Drawable;Ljava/lang/Runnable;J)V:GetScheduleDrawable_Landroid_graphics_drawable_Drawable_Ljava_lang_Runnable_JHandler\n" +
			"n_unscheduleDrawable:(Landroid/graphics/drawable/Drawable;Ljava/lang/Runnable;)V:GetUnscheduleDrawable_Landroid_graphics_drawable_Drawable_Ljava_lang_Runnable_Handler\n" +
			"n_onGlobalLayout:()V:GetOnGlobalLayoutHandler:Android.Views.ViewTreeObserver/IOnGlobalLayoutListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		// The static block runs before any instance exists, so the native methods below are bound
		// before any override can call them.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppMaskView, Achmea.WhiteLabel.Android.Base", AppMaskView.class, __md_methods);
	}


	public AppMaskView (android.content.Context context)
	{
		// Frame layout construction finishes before the managed peer is activated.
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == AppMaskView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppMaskView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppMaskView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Exact class equality, so a Java subclass skips this activation.
		if (getClass () == AppMaskView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppMaskView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppMaskView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three colon-separated types match the three array entries in order.
		if (getClass () == AppMaskView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.Elements.AppMaskView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	// Each override forwards to its managed implementation.
	@Override
	public void dispatchDraw (android.graphics.Canvas canvas)
	{
		// Nothing here calls super, so FrameLayout's own drawing of children happens only if the
		// managed implementation invokes it.
		n_dispatchDraw (canvas);
	}

	private native void n_dispatchDraw (android.graphics.Canvas canvas);


	@Override
	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		// The old width and height are the previous size, and both are zero when the view is first
		// given a size.
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);


	@Override
	public void invalidateDrawable (android.graphics.drawable.Drawable drawable)
	{
		// Forwards the drawable asking for a redraw; no Java-side invalidation happens here.
		n_invalidateDrawable (drawable);
	}

	private native void n_invalidateDrawable (android.graphics.drawable.Drawable drawable);


	@Override
	public void scheduleDrawable (android.graphics.drawable.Drawable drawable, java.lang.Runnable what, long when)
	{
		// Under Drawable.Callback, when is an uptime in milliseconds at which what should run.
		n_scheduleDrawable (drawable, what, when);
	}

	private native void n_scheduleDrawable (android.graphics.drawable.Drawable drawable, java.lang.Runnable what, long when);


	@Override
	public void unscheduleDrawable (android.graphics.drawable.Drawable drawable, java.lang.Runnable what)
	{
		// Cancels the runnable scheduled for that drawable, again entirely on the managed side.
		n_unscheduleDrawable (drawable, what);
	}

	private native void n_unscheduleDrawable (android.graphics.drawable.Drawable drawable, java.lang.Runnable what);


	@Override
	public void onGlobalLayout ()
	{
		// Called only while this view is registered as a listener on a ViewTreeObserver, which
		// nothing in this Java class does.
		n_onGlobalLayout ();
	}

	private native void n_onGlobalLayout ();

	// Keeps objects referenced from the managed side alive on the Java side.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created only on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Without a prior add there is no list and nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
