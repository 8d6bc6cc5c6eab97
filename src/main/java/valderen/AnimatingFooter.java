/*
 * A LinearLayout with no Java logic of its own beyond binding a runtime peer: class loading
 * registers the type, the constructors activate the peer, and a lazily made list keeps objects
 * reachable for that peer until cleared.
 */
package valderen;

public class AnimatingFooter
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration runs in the static initializer, so it is complete before the first
		// constructor of this class can run.
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Achmea.WhiteLabel.Android.Common", AnimatingFooter.class, __md_methods);
	}


	public AnimatingFooter (android.content.Context context)
	{
		super (context);
		if (getClass () == AnimatingFooter.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public AnimatingFooter (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The second string lists the parameter types, separated by colons, in the same order as
		// the Object array: a context, then an attribute set. The two must stay in step.
		if (getClass () == AnimatingFooter.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public AnimatingFooter (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AnimatingFooter.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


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
		// A null list means nothing was ever added, so there is nothing to release.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
