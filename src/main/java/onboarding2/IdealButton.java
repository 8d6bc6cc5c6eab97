/*
 * Java peer for a managed image view that adds no Java-side behaviour of its own. Its three
 * constructors mirror the standard view constructors, so it can be created from code or inflated
 * from a layout with attributes and a default style. Each constructor activates the managed object
 * with the same arguments once the ImageView is built.
 */
package onboarding2;

public class IdealButton
	extends android.widget.ImageView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Achmea.WhiteLabel.Android.OnBoarding", IdealButton.class, __md_methods);
	}


	public IdealButton (android.content.Context p0)
	{
		super (p0);
		if (getClass () == IdealButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Achmea.WhiteLabel.Android.OnBoarding", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}


	public IdealButton (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// The type list gives one managed type per argument, joined by colons, in the same order
		// as the argument array.
		if (getClass () == IdealButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Achmea.WhiteLabel.Android.OnBoarding", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public IdealButton (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		// p2 is the default style attribute, and it is forwarded both to ImageView and to the
		// managed constructor.
		if (getClass () == IdealButton.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Achmea.WhiteLabel.Android.OnBoarding", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2 });
	}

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
		// Clearing empties the list but keeps it allocated for later additions; before any
		// addition the list is null and this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
