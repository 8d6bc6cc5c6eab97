package crc64fac3492c1f389f1d;

public abstract class BaseSplash_1
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.BaseSplash`1, App.Android", BaseSplash_1.class, __md_methods);
	}


	public BaseSplash_1 ()
	{
		super ();
		if (getClass () == BaseSplash_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.BaseSplash`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public BaseSplash_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseSplash_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.BaseSplash`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
		if (refList != null)
			refList.clear ();
	}
}
