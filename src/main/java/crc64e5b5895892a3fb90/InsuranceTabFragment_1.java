package crc64e5b5895892a3fb90;

public abstract class InsuranceTabFragment_1
	extends garvetec.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.InsuranceTabFragment`1, App.Android", InsuranceTabFragment_1.class, __md_methods);
	}


	public InsuranceTabFragment_1 ()
	{
		super ();
		if (getClass () == InsuranceTabFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.InsuranceTabFragment`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public InsuranceTabFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == InsuranceTabFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.InsuranceTabFragment`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
