/*
 * Chooses the activity to launch and prepares the simulated device: the setup hook, granted
 * permissions and one camera. It builds the launch Intent from the extras property, then drives
 * the activity through its lifecycle and prints its class, managed type, title and indented view
 * tree. After the launch, previewFrame looks in the view tree for a Camera that is previewing,
 * feeds it one blank frame and idles the main looper until the activity finishes or ten seconds
 * pass. A finishing activity gets its result code and result extras printed last. The static
 * helpers keep no state; only the application and the main looper are shared.
 */
package evsario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README, "Start"): launches the manifest's launcher activity, or -Dactivity=<class> with
 * -Dextras="name=value;name:int=1;name:boolean=true", under Robolectric and prints what the screen holds.
 * Also: types long, float, double and call (the value of a static no-argument method, "pkg.Class#method");
 * "outer/name" puts the extra into the Bundle extra "outer"; -Dsetup=pkg.Class#method runs before the launch.
 * An activity that finishes in onCreate is not started further, as on a device. As the device and its user do, the
 * manifest's permissions are granted, there is a back camera, and a screen whose camera opens gets one preview frame.
 */
@RunWith (RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start () throws Exception
	{
		Context context = RuntimeEnvironment.getApplication ();
		// An empty value, the default when the property is unset, means the launcher activity is
		// looked up in the manifest below.
		String name = System.getProperty ("activity", "");
		if (name.isEmpty ()) {
			Intent main = new Intent (Intent.ACTION_MAIN).addCategory (Intent.CATEGORY_LAUNCHER).setPackage (context.getPackageName ());
			List<ResolveInfo> found = context.getPackageManager ().queryIntentActivities (main, 0);
			// Takes the first matching activity; with no launcher activity in the manifest the
			// list is empty and get (0) throws, ending the run.
			name = found.get (0).activityInfo.name;
		}
		// Runs before permissions, camera and Intent are prepared, so whatever the setup method
		// changes is already in place when the activity is created.
		if (!System.getProperty ("setup", "").isEmpty ())
			call (System.getProperty ("setup"));
		// requestedPermissions is null when the manifest asks for none, hence the check before
		// granting.
		String[] asked = context.getPackageManager ().getPackageInfo (context.getPackageName (), PackageManager.GET_PERMISSIONS).requestedPermissions;
		if (asked != null)
			Shadows.shadowOf (RuntimeEnvironment.getApplication ()).grantPermissions (asked);
		// A default CameraInfo has facing 0, which is Camera.CAMERA_FACING_BACK, so camera id 0 is
		// the back camera the class comment promises.
		ShadowCamera.addCameraInfo (0, new Camera.CameraInfo ());
		Intent intent = new Intent ().setClassName (context, name);
		Bundle given = new Bundle ();
		// Each entry is name[:type]=value. For "a/b:int=5", key becomes "a/b:int" and value "5",
		// the type is "int" and the key "a/b", so 5 is put as int "b" into the nested Bundle "a".
		// An entry without '=' makes indexOf return -1 and substring throw.
		for (String extra : System.getProperty ("extras", "").split (";")) {
			if (extra.isEmpty ())
				continue;
			// Splitting at the first '=' lets a value itself contain '=' characters.
			String key = extra.substring (0, extra.indexOf ('=')), value = extra.substring (extra.indexOf ('=') + 1);
			String type = key.contains (":") ? key.substring (key.indexOf (':') + 1) : "";
			key = key.contains (":") ? key.substring (0, key.indexOf (':')) : key;
			Bundle target = given;
			if (key.contains ("/")) {
				String outer = key.substring (0, key.indexOf ('/'));
				// The nested Bundle is created only once, so several "outer/..." extras with the
				// same outer name land in the same Bundle.
				if (given.getBundle (outer) == null)
					given.putBundle (outer, new Bundle ());
				target = given.getBundle (outer);
				key = key.substring (key.indexOf ('/') + 1);
			}
			// The type is whatever follows the first ':' in the key; an unknown or missing type
			// falls to default and the value is stored as a String.
			switch (type) {
			case "int": target.putInt (key, Integer.parseInt (value)); break;
			case "long": target.putLong (key, Long.parseLong (value)); break;
			case "float": target.putFloat (key, Float.parseFloat (value)); break;
			case "double": target.putDouble (key, Double.parseDouble (value)); break;
			case "boolean": target.putBoolean (key, Boolean.parseBoolean (value)); break;
			case "call":
				// Bundle is tested before Parcelable because a Bundle is itself Parcelable and
				// should arrive as a Bundle. Anything else is cast to Serializable: a
				// non-serializable object throws ClassCastException, while null passes the cast
				// and is stored as a null extra.
				Object made = call (value);
				if (made instanceof Bundle)
					target.putBundle (key, (Bundle) made);
				else if (made instanceof android.os.Parcelable)
					target.putParcelable (key, (android.os.Parcelable) made);
				else
					target.putSerializable (key, (java.io.Serializable) made);
				break;
			default: target.putString (key, value);
			}
		}
		intent.putExtras (given);
		@SuppressWarnings ("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName (name);
		// Only onCreate runs at first, so an activity that calls finish there is not started,
		// resumed or made visible.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity (type, intent).create ();
		if (!controller.get ().isFinishing ())
			controller.start ().postCreate (null).resume ().visible ();
		// controller.get () is read again after the lifecycle calls so the same instance is used
		// whether or not it was started.
		Activity activity = controller.get ();
		// Runs after the activity is resumed and visible, when a camera preview can already be
		// open.
		previewFrame (activity);
		System.out.println ("activity: " + activity.getClass ().getName ());
		// Runtime maps the Java class to its managed type name, the same lookup AppStartTest
		// checks.
		System.out.println ("managed type: " + mono.android.Runtime.managedTypeOf (activity.getClass ()));
		System.out.println ("title: " + activity.getTitle ());
		print (activity.getWindow ().getDecorView (), "  ");
		// Result code and extras are printed only for a finishing activity; a result Intent that
		// is null or has no extras prints just the code.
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

	/** The camera device's part: once the screen's camera is open, one frame of the preview's size to its preview callback. */
	private static void previewFrame (Activity activity) throws Exception
	{
		// A null camera means no view in the tree holds a previewing camera, and a finished
		// activity gets no frame.
		Camera camera = openCamera (activity.getWindow ().getDecorView ());
		if (camera == null || activity.isFinishing ())
			return;
		ShadowLooper looper = Shadows.shadowOf (Looper.getMainLooper ());
		// Advances simulated time by two seconds so main-looper tasks posted for that span run
		// before the frame is delivered.
		looper.idleFor (java.time.Duration.ofSeconds (2));
		Camera.Size size = camera.getParameters ().getPreviewSize ();
		// An NV21 frame holds width×height luma bytes plus half as many chroma bytes: a 640×480
		// preview gets 640·480·3/2 = 460800 zero bytes.
		Shadows.shadowOf (camera).invokePreviewCallback (new byte [size.width * size.height * 3 / 2]);
		// Polls wall-clock time for up to ten seconds, idling the main looper every 10 ms so
		// results posted from the frame callback are handled; it returns either when the activity
		// finishes or when the time runs out.
		for (long end = System.currentTimeMillis () + 10_000; !activity.isFinishing () && System.currentTimeMillis () < end; Thread.sleep (10))
			looper.idle ();
	}

	/** The open camera that a preview callback of the view tree holds, if any. */
	private static Camera openCamera (View view) throws Exception
	{
		// Only views that implement PreviewCallback are searched, and only the fields declared by
		// the view's own class, not those inherited from superclasses.
		if (view instanceof Camera.PreviewCallback)
			for (java.lang.reflect.Field field : view.getClass ().getDeclaredFields ())
				if (field.getType () == Camera.class) {
					field.setAccessible (true);
					Camera camera = (Camera) field.get (view);
					// A camera that is held but not previewing is skipped, so a closed or stopped
					// camera gets no frame.
					if (camera != null && Shadows.shadowOf (camera).isPreviewing ())
						return camera;
				}
		// Depth-first over the children; the first previewing camera found anywhere in the tree
		// wins.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount (); i++) {
				Camera camera = openCamera (((ViewGroup) view).getChildAt (i));
				if (camera != null)
					return camera;
			}
		return null;
	}

	private static Object call (String method) throws Exception
	{
		// The text before '#' names the class and the text after it names a public method with no
		// parameters; invoke (null) needs that method to be static. Without '#', indexOf returns
		// -1 and substring throws.
		return Class.forName (method.substring (0, method.indexOf ('#'))).getMethod (method.substring (method.indexOf ('#') + 1)).invoke (null);
	}

	private static void print (View view, String indent)
	{
		StringBuilder line = new StringBuilder (indent).append (view.getClass ().getName ());
		if (view.getId () != View.NO_ID) {
			try {
				// getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
				// ids with no resource entry, such as ids generated at run time; the numeric id is
				// printed then.
				line.append (" #").append (view.getResources ().getResourceEntryName (view.getId ()));
			} catch (RuntimeException e) {
				line.append (" #").append (view.getId ());
			}
		}
		// Only non-empty TextView text is shown, in quotes after the class name and id.
		if (view instanceof TextView && ((TextView) view).getText ().length () > 0)
			line.append (" \"").append (((TextView) view).getText ()).append ('"');
		if (view.getVisibility () != View.VISIBLE)
			line.append (view.getVisibility () == View.GONE ? " (gone)" : " (invisible)");
		System.out.println (line);
		// Each nesting level adds two spaces of indent to the printed line.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount (); i++)
				print (((ViewGroup) view).getChildAt (i), indent + "  ");
	}
}
