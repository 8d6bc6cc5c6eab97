/*
 * Subclasses the RecyclerView LinearLayoutManager so that canScrollHorizontally and the handling
 * of scroll state changes come from a managed object in the Mono runtime. The static block binds
 * the two native methods before any instance exists. Each of the three constructors first sets up
 * the base layout manager, then activates the managed object with the same arguments.
 */
package dravitra;

public class LinLayMan
	extends androidx.recyclerview.widget.LinearLayoutManager
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_canScrollHorizontally:()Z:GetCanScrollHorizontallyHandler\n" +
			"n_onScrollStateChanged:(I)V:GetOnScrollStateChanged_IHandler\n" +
			"";
		// Binds this Java peer to its managed type in the Mono runtime
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Declarations.Screens.LinLayMan, Achmea.WhiteLabel.Android.Declarations", LinLayMan.class, __md_methods);
	}


	public LinLayMan (android.content.Context context)
	{
		super (context);
		if (getClass () == LinLayMan.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.LinLayMan, Achmea.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public LinLayMan (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == LinLayMan.class) {
			// The signature lists one managed type per argument, colon-separated and in the same
			// order as the array: Context, attribute set and two Int32 values.
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.LinLayMan, Achmea.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public LinLayMan (android.content.Context context, int orientation, boolean reverseLayout)
	{
		super (context, orientation, reverseLayout);
		if (getClass () == LinLayMan.class) {
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Declarations.Screens.LinLayMan, Achmea.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:System.Int32, mscorlib:System.Boolean, mscorlib", this, new java.lang.Object[] { context, orientation, reverseLayout });
		}
	}


	public boolean canScrollHorizontally ()
	{
		// Returns whatever the managed implementation decides; no base-class default is consulted
		// in this Java body.
		return n_canScrollHorizontally ();
	}

	private native boolean n_canScrollHorizontally ();


	public void onScrollStateChanged (int state)
	{
		// state is the RecyclerView scroll state constant, passed on unchanged.
		n_onScrollStateChanged (state);
	}

	private native void n_onScrollStateChanged (int state);

	private java.util.ArrayList refList;
	/**
	 * References accumulate, duplicates included, until monodroidClearReferences empties the list.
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
