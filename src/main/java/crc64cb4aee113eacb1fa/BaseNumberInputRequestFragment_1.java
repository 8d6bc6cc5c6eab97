package crc64cb4aee113eacb1fa;

public abstract class BaseNumberInputRequestFragment_1
	extends BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Screens.InputRequests.BaseNumberInputRequestFragment`1, App.Android", BaseNumberInputRequestFragment_1.class, __md_methods);
	}


	public BaseNumberInputRequestFragment_1 ()
	{
		super ();
		if (getClass () == BaseNumberInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.InputRequests.BaseNumberInputRequestFragment`1, App.Android", "", this, new java.lang.Object[] {  });
	}


	public BaseNumberInputRequestFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseNumberInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("App.Android.Screens.InputRequests.BaseNumberInputRequestFragment`1, App.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
