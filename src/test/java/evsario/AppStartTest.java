/*
 * Launches SplashActivity under Robolectric and checks what the launch leaves behind. It checks
 * that the activity reached the resumed state, that mono.android.TypeManager holds an activation
 * for this exact instance under the managed type name that mono.android.Runtime reports for its
 * class, and that the AppCompat delegate exists.
 */
package evsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void splashStartsThroughTheRuntime ()
	{
		SplashActivity activity = Robolectric.buildActivity (SplashActivity.class).setup ().get ();

		// onCreate went through n_onCreate to AppCompatActivity.onCreate: else the activity would not be resumed
		assertEquals (Lifecycle.State.RESUMED, activity.getLifecycle ().getCurrentState ());
		// activationOf returns the record kept for this instance; assertSame below needs that
		// record to hold the very object Robolectric built, not just one of the same class.
		mono.android.TypeManager.Activation activation = mono.android.TypeManager.activationOf (activity);
		assertNotNull (activation);
		assertEquals (activation.typeName, mono.android.Runtime.managedTypeOf (SplashActivity.class));
		assertSame (activity, activation.instance);
		assertNotNull (activity.getDelegate ());
	}
}
