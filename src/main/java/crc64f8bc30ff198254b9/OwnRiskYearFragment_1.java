package crc64f8bc30ff198254b9;

public abstract class OwnRiskYearFragment_1
	extends garvetec.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.OwnRisk.OwnRiskYearFragment`1, App.Android", OwnRiskYearFragment_1.class, __md_methods);
	}


	public OwnRiskYearFragment_1 ()
	{
		super ();
		if (getClass () == OwnRiskYearFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.OwnRisk.OwnRiskYearFragment`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public OwnRiskYearFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == OwnRiskYearFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.OwnRisk.OwnRiskYearFragment`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
