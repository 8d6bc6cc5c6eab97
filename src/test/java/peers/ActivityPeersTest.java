/*
 * Starts every activity in the app's manifest that is a managed-runtime peer, one that implements
 * mono.android.IGCUserPeer. Each goes through Robolectric's create, start and resume, and the
 * runtime must map its class to a managed type and have activated it as that type. It then
 * resolves the sign-in redirect intent to its callback activity and delivers the redirect both at
 * creation and as a new intent.
 */
package peers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith (RobolectricTestRunner.class)
public class ActivityPeersTest
{
	/** Every activity of the manifest opens: its peer is activated and its callbacks reach the Java base. */
	@Test
	public void everyDeclaredActivityOpens () throws Exception
	{
		Context context = RuntimeEnvironment.getApplication ();
		// Lists only the activities declared for this app's own package.
		ActivityInfo[] declared = context.getPackageManager ().getPackageInfo (context.getPackageName (), PackageManager.GET_ACTIVITIES).activities;
		int opened = 0;
		for (ActivityInfo info : declared) {
			@SuppressWarnings ("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName (info.name);
			// Activities that are not peers are skipped and not counted.
			if (!mono.android.IGCUserPeer.class.isAssignableFrom (type))
				continue;
			// setup () fails if onCreate, onStart or onResume does not reach the base (super not called)
			Activity activity = Robolectric.buildActivity (type).setup ().get ();
			assertNotNull (info.name, mono.android.Runtime.managedTypeOf (type));
			// The activation recorded for the instance must name the same managed type the class
			// maps to.
			assertEquals (info.name, mono.android.Runtime.managedTypeOf (type), mono.android.TypeManager.activationOf (activity).typeName);
			if (activity instanceof LifecycleOwner)
				assertEquals (info.name, Lifecycle.State.RESUMED, ((LifecycleOwner) activity).getLifecycle ().getCurrentState ());
			assertFalse (info.name, activity.isFinishing ());
			opened++;
		}
		// Exactly 35 peer activities must open; adding or removing one in the manifest changes
		// this count.
		assertEquals (35, opened);
	}

	/** The sign-in's authorization redirect resolves to AuthorizeCallbackActivity, which takes the new intent through the runtime. */
	@Test
	public void authorizationRedirectOpensTheCallbackScreen ()
	{
		Context context = RuntimeEnvironment.getApplication ();
		// A browsable VIEW intent with the app's own scheme, as a browser sends after
		// authorization.
		Intent redirect = new Intent (Intent.ACTION_VIEW, Uri.parse ("evsario.app://authorize?code=1")).addCategory (Intent.CATEGORY_BROWSABLE);
		ActivityInfo target = context.getPackageManager ().resolveActivity (redirect, 0).activityInfo;
		assertEquals ("elratix.AuthorizeCallbackActivity", target.name);
		// Android lets other apps, such as the browser, start only exported activities.
		assertTrue (target.exported);

		// opened by the redirect, then handed a second one (n_onCreate, n_onNewIntent to Activity's own)
		Activity activity = Robolectric.buildActivity (elratix.AuthorizeCallbackActivity.class, redirect).setup ().newIntent (redirect).get ();
		// After the second intent, the activity's intent still carries the redirect's data.
		assertEquals (redirect.getData (), activity.getIntent ().getData ());
		assertFalse (activity.isFinishing ());
	}
}
