/*
 * Provides the Java peer for a managed view that extends SkeletonView, and the static block
 * registers the class with an empty method list. Each constructor passes its arguments to
 * SkeletonView first. Then, only for the exact class, it activates the managed object with the
 * same values and matching type names.
 */
package rendanor;

import crc64f13e891662ca14e9.SkeletonView;

public class SkeletonCareCostDetailView
	extends SkeletonView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Achmea.WhiteLabel.Android.Base", SkeletonCareCostDetailView.class, __md_methods);
	}


	public SkeletonCareCostDetailView (android.content.Context context)
	{
		super (context);
		// A subclass reaching this constructor through super skips activation here.
		if (getClass () == SkeletonCareCostDetailView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SkeletonCareCostDetailView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonCareCostDetailView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonCareCostDetailView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonCareCostDetailView.class) {
			// Three type names separated by colons match the three array elements: Context, the
			// attribute set, and Int32 for defStyleAttr.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily and appends obj, keeping it reachable for as long as this view is,
	 * until the list is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
