/*
 * Links a view derived from crc64f13e891662ca14e9.SkeletonView to the nested managed type named in
 * its registration string. Class loading registers it with mono.android.Runtime. Each constructor
 * runs the superclass constructor and then activates the managed object through
 * mono.android.TypeManager. refList holds Java objects for that peer.
 */
package galbeno;

public class SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration sits in the static initializer, so it completes before any instance exists
		// and before any constructor calls Activate.
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader+SkeletonInsuranceOverviewHeaderView, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView.class, __md_methods);
	}


	public SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView (android.content.Context context)
	{
		super (context);
		// The exact-class test skips activation when a subclass is being built, because getClass()
		// then returns the subclass and activation is left to it.
		if (getClass () == SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader+SkeletonInsuranceOverviewHeaderView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	// Java objects kept alive on behalf of the managed peer
	private java.util.ArrayList refList;
	public SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader+SkeletonInsuranceOverviewHeaderView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView.class) {
			// Three signature entries, split at ':', match {context, attrs, defStyleAttr}; the int
			// is autoboxed to Integer to fit the Object array.
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewHeader+SkeletonInsuranceOverviewHeaderView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a view that never receives a reference allocates no
		// list.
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
