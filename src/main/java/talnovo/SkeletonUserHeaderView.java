/*
 * Gives a user-header skeleton placeholder a managed peer through the Mono runtime. A static block
 * registers the class, and the three view constructors each call the SkeletonView constructor
 * first and then activate the managed constructor whose parameter list matches. It exposes no
 * native methods, so its behavior beyond construction lives in the superclass and the managed
 * type.
 */
package talnovo;

public class SkeletonUserHeaderView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because this class routes no Java method to native code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonUserHeaderView, Achmea.WhiteLabel.Android.Common", SkeletonUserHeaderView.class, __md_methods);
	}


	public SkeletonUserHeaderView (android.content.Context context)
	{
		super (context);
		// Prevents a second activation when a subclass is constructed.
		if (getClass () == SkeletonUserHeaderView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonUserHeaderView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SkeletonUserHeaderView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonUserHeaderView.class) {
			// For two arguments, the signature holds two colon-separated type names: Context and
			// IAttributeSet.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonUserHeaderView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonUserHeaderView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		// defStyleAttr is the theme attribute for the default style, as in the standard View
		// constructor.
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonUserHeaderView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonUserHeaderView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Starts null and is created by the first monodroidAddReference call.
	 */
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
		// Clearing drops the Java-side references, but the list object stays for reuse.
		if (refList != null)
			refList.clear ();
	}
}
