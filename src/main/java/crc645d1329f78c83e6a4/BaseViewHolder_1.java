package crc645d1329f78c83e6a4;

public abstract class BaseViewHolder_1
	extends androidx.recyclerview.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("App.Android.Views.BaseViewHolder`1, App.Android", BaseViewHolder_1.class, __md_methods);
	}


	public BaseViewHolder_1 (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == BaseViewHolder_1.class)
			mono.android.TypeManager.Activate ("App.Android.Views.BaseViewHolder`1, App.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
