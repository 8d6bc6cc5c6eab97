/*
 * Ties a placeholder view subclass to its managed peer. Loading the class registers it with the
 * Mono runtime under a managed type name, with no native methods listed. Each of the three
 * standard view constructors passes its arguments to the superclass, then activates the peer with
 * a colon-separated list of managed parameter types that matches the argument array in order.
 */
package midanex;

public class SkeletonCareCostItemItemView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.GalteLix.UI.ViewHolders.SkeletonCareCostItemItemView, Achmea.WhiteLabel.Android.GalteLix", SkeletonCareCostItemItemView.class, __md_methods);
	}


	public SkeletonCareCostItemItemView (android.content.Context context)
	{
		super (context);
		// The exact-class test compares the runtime class, so when a subclass instance is being
		// built this constructor skips activation.
		if (getClass () == SkeletonCareCostItemItemView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.UI.ViewHolders.SkeletonCareCostItemItemView, Achmea.WhiteLabel.Android.GalteLix", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SkeletonCareCostItemItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonCareCostItemItemView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.UI.ViewHolders.SkeletonCareCostItemItemView, Achmea.WhiteLabel.Android.GalteLix", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonCareCostItemItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonCareCostItemItemView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.GalteLix.UI.ViewHolders.SkeletonCareCostItemItemView, Achmea.WhiteLabel.Android.GalteLix", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * Holds references the runtime passes in, keeping them reachable from the Java side until
	 * monodroidClearReferences runs; ArrayList does not check for duplicates, so the same object
	 * added twice is kept twice.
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
		if (refList != null)
			refList.clear ();
	}
}
