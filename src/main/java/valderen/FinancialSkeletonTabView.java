/*
 * A SkeletonTabView subtype with no Java behavior of its own. Its three constructors mirror the
 * standard view constructors, each passing its arguments to the superclass and then, for an exact
 * instance, to the runtime peer along with a matching type signature.
 */
package valderen;

public class FinancialSkeletonTabView
	extends crc64f13e891662ca14e9.SkeletonTabView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The method list is empty, so no Java overrides are routed through this registration.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Achmea.WhiteLabel.Android.Common", FinancialSkeletonTabView.class, __md_methods);
	}


	public FinancialSkeletonTabView (android.content.Context context)
	{
		super (context);
		// Skipped whenever the runtime class is a subclass, so a subclass instance is not bound
		// here as this exact type.
		if (getClass () == FinancialSkeletonTabView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public FinancialSkeletonTabView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FinancialSkeletonTabView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public FinancialSkeletonTabView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The three colon-separated argument types line up one for one with context, attrs and
		// defStyleAttr in the array.
		if (getClass () == FinancialSkeletonTabView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is null until the first object is pinned.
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

	private java.util.ArrayList refList;
}
