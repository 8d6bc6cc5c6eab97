package crc64f13e891662ca14e9;

public class SkeletonView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Views.SkeletonView, App.Android", SkeletonView.class, __md_methods);
	}


	public SkeletonView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonView.class)
			mono.android.TypeManager.Activate ("App.Android.Views.SkeletonView, App.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SkeletonView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonView.class)
			mono.android.TypeManager.Activate ("App.Android.Views.SkeletonView, App.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonView.class)
			mono.android.TypeManager.Activate ("App.Android.Views.SkeletonView, App.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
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
		if (refList != null)
			refList.clear ();
	}
}
