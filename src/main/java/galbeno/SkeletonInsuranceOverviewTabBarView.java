/*
 * Java peer for a crc64f13e891662ca14e9.SkeletonView subclass whose managed type is registered in
 * the static block. The constructors call the superclass first and then, for an exact instance,
 * have mono.android.TypeManager build the managed object. refList retains Java objects that the
 * managed peer registers.
 */
package galbeno;

public class SkeletonInsuranceOverviewTabBarView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBarView, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewTabBarView.class, __md_methods);
	}


	public SkeletonInsuranceOverviewTabBarView (android.content.Context context)
	{
		super (context);
		// For a Java subclass of this view, getClass() differs when it reaches here through
		// super(), so it is not activated with this class's managed type name.
		if (getClass () == SkeletonInsuranceOverviewTabBarView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBarView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	// Java objects kept alive on behalf of the managed peer
	private java.util.ArrayList refList;
	public SkeletonInsuranceOverviewTabBarView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewTabBarView.class) {
			// The argument array and the ':'-joined type list must stay aligned one-to-one; here
			// that means two entries for {context, attrs}.
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBarView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewTabBarView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewTabBarView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBarView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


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
		// Clearing empties the list but keeps it allocated; if refList is still null, nothing
		// happens.
		if (refList != null)
			refList.clear ();
	}
}
