package crc646e90cd85542a2b6d;

public abstract class ConditionYearFragment_1
	extends garvetec.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.Condition.ConditionYearFragment`1, App.Android", ConditionYearFragment_1.class, __md_methods);
	}


	public ConditionYearFragment_1 ()
	{
		super ();
		if (getClass () == ConditionYearFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.Condition.ConditionYearFragment`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public ConditionYearFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ConditionYearFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.Condition.ConditionYearFragment`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
