/*
 * Ties a subclass of crc64f13e891662ca14e9.SkeletonView to a nested managed type. The static block
 * registers it with mono.android.Runtime. The constructors chain to the superclass and then
 * activate the managed counterpart. refList holds Java objects added through the IGCUserPeer
 * methods.
 */
package galbeno;

public class SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem+SkeletonInsuranceOverviewItemView, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView.class, __md_methods);
	}


	public SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView (android.content.Context context)
	{
		super (context);
		// Activation runs only when this class is the runtime type, so a subclass constructor
		// passing through super() is not activated under this class's managed type name.
		if (getClass () == SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem+SkeletonInsuranceOverviewItemView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	// Java objects kept alive on behalf of the managed peer
	private java.util.ArrayList refList;
	public SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		// This is the two-argument form that LayoutInflater calls for views declared in XML; attrs
		// is passed both to super and to Activate.
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem+SkeletonInsuranceOverviewItemView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView.class) {
			// defStyleAttr is boxed into the Object array, and the third signature entry, after
			// the second ':', tells the runtime to read it as an Int32.
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem+SkeletonInsuranceOverviewItemView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily and exists only once the managed side has asked to keep
		// something.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// This is a no-op if nothing was ever added.
		if (refList != null)
			refList.clear ();
	}
}
