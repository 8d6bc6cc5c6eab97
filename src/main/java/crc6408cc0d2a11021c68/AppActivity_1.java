package crc6408cc0d2a11021c68;

public abstract class AppActivity_1
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.AppActivity`1, App.Android", AppActivity_1.class, __md_methods);
	}


	public AppActivity_1 ()
	{
		super ();
		if (getClass () == AppActivity_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.AppActivity`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public AppActivity_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == AppActivity_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.AppActivity`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
