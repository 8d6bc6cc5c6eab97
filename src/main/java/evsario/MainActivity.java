/*
 * Links an activity class to its managed counterpart in the Mono runtime. The static block
 * registers the class, each constructor activates the managed peer, and a private list keeps
 * references handed over by the runtime. No lifecycle callback is overridden, so behaviour comes
 * from the superclass.
 */
package evsario;

public class MainActivity
	extends crc6408cc0d2a11021c68.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Achmea.WhiteLabel.Android.Screens.Common.MainActivity, Achmea.WhiteLabel.Android", MainActivity.class, __md_methods);
	}


	public MainActivity ()
	{
		super ();
		// Activation runs only when this exact class is being built, so an instance of a subclass
		// is not activated by this constructor.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Screens.Common.MainActivity, Achmea.WhiteLabel.Android", "", this, new java.lang.Object[] {  });
	}


	public MainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Achmea.WhiteLabel.Android.Screens.Common.MainActivity, Achmea.WhiteLabel.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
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
