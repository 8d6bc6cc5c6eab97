package elements;

public class AppCommonTabBar
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.UI.Elements.AppCommonTabBar, App.Android", AppCommonTabBar.class, __md_methods);
	}


	public AppCommonTabBar (android.content.Context context)
	{
		super (context);
		if (getClass () == AppCommonTabBar.class)
			mono.android.TypeManager.Activate ("App.Android.UI.Elements.AppCommonTabBar, App.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppCommonTabBar (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppCommonTabBar.class)
			mono.android.TypeManager.Activate ("App.Android.UI.Elements.AppCommonTabBar, App.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppCommonTabBar (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppCommonTabBar.class)
			mono.android.TypeManager.Activate ("App.Android.UI.Elements.AppCommonTabBar, App.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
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
