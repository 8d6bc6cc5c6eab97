/*
 * Pairs a LinearLayout with a managed Mono object. Loading the class registers it through
 * mono.android.Runtime.register. Each of the three standard view constructors builds the layout
 * and then activates the managed object with matching parameter types. refList stores the Java
 * objects kept alive for that object until it is cleared.
 */
package galbeno;

public class SkeletonInsuranceOverviewTabBar
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Class initialisation runs this once, ahead of every constructor, so the managed type is
		// registered before Activate is called.
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBar, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewTabBar.class, __md_methods);
	}


	public SkeletonInsuranceOverviewTabBar (android.content.Context context)
	{
		super (context);
		// The check comes after super(), so the LinearLayout is fully built first; a subclass
		// instance fails the test and skips this activation.
		if (getClass () == SkeletonInsuranceOverviewTabBar.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBar, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SkeletonInsuranceOverviewTabBar (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewTabBar.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBar, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewTabBar (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewTabBar.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewTabBar, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	// Java objects kept alive on behalf of the managed peer
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList.add accepts null and repeated objects alike, and each call adds one more
		// entry.
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
