package crc64bad2226a488329be;

public abstract class BaseListFragment_1
	extends crc64db62d61d9af52c56.MvxFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.BaseListFragment`1, App.Android", BaseListFragment_1.class, __md_methods);
	}


	public BaseListFragment_1 ()
	{
		super ();
		if (getClass () == BaseListFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.BaseListFragment`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public BaseListFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseListFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.BaseListFragment`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
