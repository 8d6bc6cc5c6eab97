package evsario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (README, "Start"): launches the manifest's launcher activity, or -Dactivity=<class> with
 * -Dextras="name=value;name:int=1;name:boolean=true", under Robolectric and prints what the screen holds.
 */
@RunWith (RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start () throws Exception
	{
		Context context = RuntimeEnvironment.getApplication ();
		String name = System.getProperty ("activity", "");
		if (name.isEmpty ()) {
			Intent main = new Intent (Intent.ACTION_MAIN).addCategory (Intent.CATEGORY_LAUNCHER).setPackage (context.getPackageName ());
			List<ResolveInfo> found = context.getPackageManager ().queryIntentActivities (main, 0);
			name = found.get (0).activityInfo.name;
		}
		Intent intent = new Intent ().setClassName (context, name);
		for (String extra : System.getProperty ("extras", "").split (";")) {
			if (extra.isEmpty ())
				continue;
			String key = extra.substring (0, extra.indexOf ('=')), value = extra.substring (extra.indexOf ('=') + 1);
			if (key.endsWith (":int"))
				intent.putExtra (key.substring (0, key.length () - 4), Integer.parseInt (value));
			else if (key.endsWith (":boolean"))
				intent.putExtra (key.substring (0, key.length () - 8), Boolean.parseBoolean (value));
			else
				intent.putExtra (key, value);
		}
		@SuppressWarnings ("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName (name);
		Activity activity = Robolectric.buildActivity (type, intent).setup ().get ();
		System.out.println ("activity: " + activity.getClass ().getName ());
		System.out.println ("managed type: " + mono.android.Runtime.managedTypeOf (activity.getClass ()));
		System.out.println ("title: " + activity.getTitle ());
		print (activity.getWindow ().getDecorView (), "  ");
		if (activity.isFinishing ()) {
			ShadowActivity shadow = Shadows.shadowOf (activity);
			System.out.println ("finished, result code " + shadow.getResultCode ());
			Intent result = shadow.getResultIntent ();
			Bundle extras = result == null ? null : result.getExtras ();
			if (extras != null)
				for (String key : extras.keySet ())
					System.out.println ("  extra " + key + " = " + extras.get (key));
		}
	}

	private static void print (View view, String indent)
	{
		StringBuilder line = new StringBuilder (indent).append (view.getClass ().getName ());
		if (view.getId () != View.NO_ID) {
			try {
				line.append (" #").append (view.getResources ().getResourceEntryName (view.getId ()));
			} catch (RuntimeException e) {
				line.append (" #").append (view.getId ());
			}
		}
		if (view instanceof TextView && ((TextView) view).getText ().length () > 0)
			line.append (" \"").append (((TextView) view).getText ()).append ('"');
		if (view.getVisibility () != View.VISIBLE)
			line.append (view.getVisibility () == View.GONE ? " (gone)" : " (invisible)");
		System.out.println (line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount (); i++)
				print (((ViewGroup) view).getChildAt (i), indent + "  ");
	}
}
