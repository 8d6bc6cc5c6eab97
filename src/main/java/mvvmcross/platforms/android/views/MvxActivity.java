/*
 * Java peer through which a managed runtime backs an AppCompat activity. The static block
 * registers the managed type name with the runtime. Each constructor asks the TypeManager to
 * activate the managed side, passing its arguments, only when exactly this class is built. refList
 * keeps objects handed over by the runtime reachable until it clears them.
 */
package mvvmcross.platforms.android.views;

public abstract class MvxActivity
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("MvvmCross.Platforms.Android.Views.MvxActivity, MvvmCross", MvxActivity.class, __md_methods);
	}


	public MvxActivity ()
	{
		super ();
		// The class check skips activation here when a subclass is being constructed.
		if (getClass () == MvxActivity.class)
			mono.android.TypeManager.Activate ("MvvmCross.Platforms.Android.Views.MvxActivity, MvvmCross", "", this, new java.lang.Object[] {  });
	}


	public MvxActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MvxActivity.class)
			mono.android.TypeManager.Activate ("MvvmCross.Platforms.Android.Views.MvxActivity, MvvmCross", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first reference, so clearing before any add does nothing.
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
