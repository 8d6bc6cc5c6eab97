/**
 * Routes three Fragment calls into a managed fragment built on BaseTabFragment_1:
 * getUserVisibleHint, setUserVisibleHint and onDestroy. Registration binds the three native
 * methods from __md_methods, and each constructor activates the managed peer. Each public override
 * only calls its native counterpart, so the result and side effects come from managed code.
 */
public class SelfArrangeFragment
	extends garvetec.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getUserVisibleHint:()Z:GetGetUserVisibleHintHandler\n" +
			"n_setUserVisibleHint:(Z)V:GetSetUserVisibleHint_ZHandler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.SelfArrange.Screens.SelfArrange.SelfArrangeFragment, Achmea.WhiteLabel.Android.SelfArrange", SelfArrangeFragment.class, __md_methods);
	}


	public SelfArrangeFragment ()
	{
		super ();
		if (getClass () == SelfArrangeFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.SelfArrange.Screens.SelfArrange.SelfArrangeFragment, Achmea.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
	}


	public SelfArrangeFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SelfArrangeFragment.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.SelfArrange.Screens.SelfArrange.SelfArrangeFragment, Achmea.WhiteLabel.Android.SelfArrange", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	public boolean getUserVisibleHint ()
	{
		// The Java superclass version is never called here; the value comes only from the native
		// handler.
		return n_getUserVisibleHint ();
	}

	private native boolean n_getUserVisibleHint ();


	public void setUserVisibleHint (boolean isVisibleToUser)
	{
		n_setUserVisibleHint (isVisibleToUser);
	}

	private native void n_setUserVisibleHint (boolean isVisibleToUser);


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();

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
