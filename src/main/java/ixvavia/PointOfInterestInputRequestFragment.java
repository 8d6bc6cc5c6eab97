/*
 * Java peer for a managed fragment that also listens for global layout passes. onCreateView,
 * onDestroy and onGlobalLayout each forward straight to a native method bound during static
 * registration, so all three behaviours live in managed code. The class implements
 * ViewTreeObserver.OnGlobalLayoutListener itself, so it receives layout callbacks only after it
 * has been added to a view tree observer.
 */
package ixvavia;

public class PointOfInterestInputRequestFragment
	extends crc64cb4aee113eacb1fa.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer,
		android.view.ViewTreeObserver.OnGlobalLayoutListener
{
	public static final String __md_methods;
	static {
		// The onGlobalLayout entry names an extra invoker type, because that callback is bound
		// through the listener interface rather than through the fragment superclass.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onGlobalLayout:()V:GetOnGlobalLayoutHandler:Android.Views.ViewTreeObserver/IOnGlobalLayoutListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.IxvaVia.Screens.InputRequest.Achmea.WhiteLabel.Android.SelfArrange.Screens.InputRequests.PointOfInterestInputRequestFragment, Achmea.WhiteLabel.Android.IxvaVia", PointOfInterestInputRequestFragment.class, __md_methods);
	}


	public PointOfInterestInputRequestFragment ()
	{
		super ();
		if (getClass () == PointOfInterestInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.InputRequest.Achmea.WhiteLabel.Android.SelfArrange.Screens.InputRequests.PointOfInterestInputRequestFragment, Achmea.WhiteLabel.Android.IxvaVia", "", this, new java.lang.Object[] {  });
	}

	public PointOfInterestInputRequestFragment (int p0)
	{
		super (p0);
		if (getClass () == PointOfInterestInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.IxvaVia.Screens.InputRequest.Achmea.WhiteLabel.Android.SelfArrange.Screens.InputRequests.PointOfInterestInputRequestFragment, Achmea.WhiteLabel.Android.IxvaVia", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater p0, android.view.ViewGroup p1, android.os.Bundle p2)
	{
		// The view returned by the managed handler becomes the fragment's view. The p1 container
		// and the p2 saved state may each be null.
		return n_onCreateView (p0, p1, p2);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater p0, android.view.ViewGroup p1, android.os.Bundle p2);


	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	@Override
	public void onGlobalLayout ()
	{
		// This runs on each global layout change of the observed tree while the listener stays
		// registered, so the managed handler can run many times.
		n_onGlobalLayout ();
	}

	private native void n_onGlobalLayout ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// References accumulate until monodroidClearReferences is called, and each added object
		// stays strongly reachable from this fragment until then.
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
