/**
 * Relays RecyclerView scroll events to a managed listener through the Mono runtime. Loading the
 * class registers the native n_onScrolled, a constructor activates the managed peer, and each
 * onScrolled call is handed to that peer unchanged.
 */
public class OverViewFragment_CustomScrollListener
	extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds a method name, a JNI signature and a handler getter, separated by
		// colons and ended by a newline.
		__md_methods = 
			"n_onScrolled:(Landroidx/recyclerview/widget/RecyclerView;II)V:GetOnScrolled_Landroidx_recyclerview_widget_RecyclerView_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomScrollListener, Achmea.WhiteLabel.Android.Common", OverViewFragment_CustomScrollListener.class, __md_methods);
	}


	public OverViewFragment_CustomScrollListener ()
	{
		super ();
		if (getClass () == OverViewFragment_CustomScrollListener.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomScrollListener, Achmea.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public OverViewFragment_CustomScrollListener (android.widget.LinearLayout layout)
	{
		super ();
		// The layout reaches only the managed constructor, whose parameter type the second string
		// names; the Java superclass receives nothing.
		if (getClass () == OverViewFragment_CustomScrollListener.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomScrollListener, Achmea.WhiteLabel.Android.Common", "Android.Widget.LinearLayout, Mono.Android", this, new java.lang.Object[] { layout });
	}


	public void onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy)
	{
		n_onScrolled (recyclerView, dx, dy);
	}

	private native void n_onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a listener that is never given a reference holds no
		// list at all.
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
