/*
 * A LinearLayout whose behavior lives in a runtime-side peer: loading the class registers it with
 * the runtime, each constructor creates and binds that peer, and the two reference methods pin or
 * release objects on the peer's behalf.
 */
package valderen;

public class AmountHolder
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty, so the registration names no Java methods to route into the runtime peer; the
		// class only has what the superclass and the peer provide.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Achmea.WhiteLabel.Android.Common", AmountHolder.class, __md_methods);
	}


	public AmountHolder (android.content.Context context)
	{
		super (context);
		// Only an exact AmountHolder activates here; for a subclass instance getClass() returns
		// the subclass, so this step is skipped.
		if (getClass () == AmountHolder.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public AmountHolder (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AmountHolder.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public AmountHolder (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AmountHolder.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Achmea.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a view that never pins anything holds no list.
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
