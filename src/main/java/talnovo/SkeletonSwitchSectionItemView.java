/*
 * Backs a skeleton placeholder view with a managed peer. The class registers with the Mono runtime
 * on load. Each of the three standard view constructors first builds the Java superclass view,
 * then activates the managed constructor with the same arguments. Nothing is drawn or laid out
 * here, so its appearance comes from SkeletonView and the managed type.
 */
package talnovo;

public class SkeletonSwitchSectionItemView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonSwitchSectionItemView, Achmea.WhiteLabel.Android.Common", SkeletonSwitchSectionItemView.class, __md_methods);
	}


	/**
	 * Android calls this constructor when the view is created in code with only a Context.
	 */
	public SkeletonSwitchSectionItemView (android.content.Context context)
	{
		super (context);
		// A subclass skips this and activates the peer itself.
		if (getClass () == SkeletonSwitchSectionItemView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonSwitchSectionItemView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	/**
	 * Layout inflation uses this constructor, with attrs carrying the XML attributes.
	 */
	public SkeletonSwitchSectionItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonSwitchSectionItemView.class) {
			// Parameter types are assembly-qualified names separated by colons, in the same order
			// as the object array.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonSwitchSectionItemView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonSwitchSectionItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonSwitchSectionItemView.class) {
			// Three arguments give three entries: Context, IAttributeSet and Int32.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonSwitchSectionItemView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Objects held here stay reachable for the Java collector while the managed side uses them.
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
		// A null list means no reference was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
