/*
 * Wraps a managed header view built on LinearLayout with a Java peer. No methods are forwarded, so
 * all behaviour beyond LinearLayout comes from the managed object. Each constructor activates that
 * object after the base view is built, and only when the runtime class is exactly this one.
 */
package rendanor;

public class CareCostLineHeaderView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Achmea.WhiteLabel.Android.Base", CareCostLineHeaderView.class, __md_methods);
	}


	/**
	 * Used when the view is created in code; the signature names only the Context type.
	 */
	public CareCostLineHeaderView (android.content.Context context)
	{
		super (context);
		if (getClass () == CareCostLineHeaderView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	/**
	 * Used by layout inflation; attrs carries the XML attributes to both the base view and the
	 * managed object.
	 */
	public CareCostLineHeaderView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CareCostLineHeaderView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CareCostLineHeaderView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CareCostLineHeaderView.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
	/**
	 * Entries are only removed in bulk by monodroidClearReferences; there is no way to remove a
	 * single object.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// The null check covers a peer that never received a reference.
		if (refList != null)
			refList.clear ();
	}
}
