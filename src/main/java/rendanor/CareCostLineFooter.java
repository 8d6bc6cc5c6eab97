/*
 * Gives a managed view based on LinearLayout a Java peer. The static block registers it with no
 * overridden methods. Each of the three standard view constructors first builds the LinearLayout
 * and then, for the exact class only, activates the managed object with the same arguments. The
 * constructor taking an attribute set is the one that layout inflation uses.
 */
package rendanor;

public class CareCostLineFooter
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Achmea.WhiteLabel.Android.Base", CareCostLineFooter.class, __md_methods);
	}


	public CareCostLineFooter (android.content.Context context)
	{
		super (context);
		if (getClass () == CareCostLineFooter.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public CareCostLineFooter (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CareCostLineFooter.class) {
			// The signature string lists Context and the attribute set type, colon-separated,
			// matching the two array entries in order.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CareCostLineFooter (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		// defStyleAttr reaches the base LinearLayout first; the managed side then receives the
		// same value.
		super (context, attrs, defStyleAttr);
		if (getClass () == CareCostLineFooter.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Achmea.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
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
