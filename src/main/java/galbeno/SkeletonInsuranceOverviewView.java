/*
 * LinearLayout peer for a managed Mono view type. At class load the static block registers the
 * Java class against that type. Each constructor creates the Android view and then the managed
 * object via mono.android.TypeManager.Activate. The IGCUserPeer overrides manage refList, a lazily
 * built list of retained Java objects.
 */
package galbeno;

public class SkeletonInsuranceOverviewView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewView, Contoso.WhiteLabel.Android.Insurance", SkeletonInsuranceOverviewView.class, __md_methods);
	}


	public SkeletonInsuranceOverviewView (android.content.Context context)
	{
		super (context);
		// This is skipped for subclasses, whose getClass() differs, so only an exact instance
		// activates under this managed type name.
		if (getClass () == SkeletonInsuranceOverviewView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SkeletonInsuranceOverviewView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonInsuranceOverviewView.class) {
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonInsuranceOverviewView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonInsuranceOverviewView.class) {
			// Worked case: (context, attrs, 5) sends three signature entries and Object[]{context,
			// attrs, Integer 5}, and the third entry reads that value as System.Int32.
			mono.android.TypeManager.Activate ("Contoso.WhiteLabel.Android.Insurance.UI.Elements.Skeleton.SkeletonInsuranceOverviewView, Contoso.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	// Java objects kept alive on behalf of the managed peer
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each object stays referenced from this view until monodroidClearReferences empties the
		// list.
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
