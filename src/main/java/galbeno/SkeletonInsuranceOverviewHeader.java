/*
 * Backs a LinearLayout with a managed Mono peer. The static block registers the class with
 * mono.android.Runtime when the class loads. Each constructor builds the Android view and then has
 * mono.android.TypeManager create the managed object. refList keeps Java objects reachable while
 * the managed side needs them.
 */
package galbeno;

public class SkeletonInsuranceOverviewHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewHeader.class, __md_methods);
	}


	public SkeletonInsuranceOverviewHeader (android.content.Context context)
	{
		super (context);
		// Only the exact class activates here. When a Java subclass is being constructed,
		// getClass() returns the subclass, so activation is left to that subclass's constructor.
		if (getClass () == SkeletonInsuranceOverviewHeader.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SkeletonInsuranceOverviewHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewHeader.class) {
			// The ':'-separated signature lists the managed parameter types in the same order as
			// the argument array, two entries for {context, attrs}.
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewHeader.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	// Java objects kept alive on behalf of the managed peer
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The same object can be appended more than once, and every entry stays until
		// monodroidClearReferences runs.
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
