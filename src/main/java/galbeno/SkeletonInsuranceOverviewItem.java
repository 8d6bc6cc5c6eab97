/*
 * A Java-side LinearLayout whose behaviour lives in a managed Mono object. The static block
 * registers the pairing with mono.android.Runtime. The constructors forward to LinearLayout and
 * then create the managed peer through mono.android.TypeManager.Activate. The two IGCUserPeer
 * methods fill and empty refList on the peer's behalf.
 */
package galbeno;

public class SkeletonInsuranceOverviewItem
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewItem.class, __md_methods);
	}


	public SkeletonInsuranceOverviewItem (android.content.Context context)
	{
		super (context);
		// The test uses equality, not instanceof, so a Java subclass skips this Activate call and
		// only an exact instance is activated under this managed type name.
		if (getClass () == SkeletonInsuranceOverviewItem.class) {
			// One signature entry for one argument; the managed constructor is chosen by these
			// parameter types.
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SkeletonInsuranceOverviewItem (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewItem.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewItem (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewItem.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewItem, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	// Java objects kept alive on behalf of the managed peer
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
		// A clear before any add finds refList null and does nothing; after that, the emptied list
		// is kept for later adds.
		if (refList != null)
			refList.clear ();
	}
}
