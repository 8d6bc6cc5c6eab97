/*
 * A custom view for a notification placeholder, built on a shared skeleton view and bound to a
 * managed type through the Mono runtime. Its three constructors mirror the standard Android view
 * constructors, so it can be created from code or inflated from layout XML with or without a
 * default style attribute. Each constructor passes its arguments to the parent first, then
 * activates the managed peer with the same arguments.
 */
package ellazo;

public class SkeletonNotificationItemView
	extends crc64f13e891662ca14e9.SkeletonView
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonNotificationItemView, Achmea.WhiteLabel.Android.Common", SkeletonNotificationItemView.class, __md_methods);
	}


	public SkeletonNotificationItemView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonNotificationItemView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonNotificationItemView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SkeletonNotificationItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Parameter type names are joined with colons in argument order; here the context is named
		// first and the attribute set second, which selects the managed two-argument constructor.
		if (getClass () == SkeletonNotificationItemView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonNotificationItemView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonNotificationItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// With three arguments, the signature string lists three types, and defStyleAttr is named
		// as System.Int32 so the managed overload taking an int style is chosen.
		if (getClass () == SkeletonNotificationItemView.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.UI.ViewHolders.SkeletonNotificationItemView, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on the first add and kept afterwards, so repeated clear and add cycles reuse the
		// same list.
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
