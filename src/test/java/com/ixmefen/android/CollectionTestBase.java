/*
 * Shared setup for the capture tests. Each test gets a fresh server and activity. After each test
 * the SDK singleton is stopped and its defaults reset, so the next test's start and setters take
 * effect. awaitEvent scans the server's received events through await, which pumps the main looper
 * and sleeps 50 ms between checks for up to 15 seconds.
 */
package com.ixmefen.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import collectionserver.CollectionServer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Starts a collection server per test, and stops the SDK's singleton after it (the first start wins). */
abstract class CollectionTestBase
{
	/**
	 * This name prefixes cookies and JavaScript interface names in the tests, for example
	 * "csauvt=" and "csaAppBridge".
	 */
	static final String CSA = "csa";
	CollectionServer server;
	Activity activity;

	@Before
	public void startServer () throws Exception
	{
		server = new CollectionServer (null);
		activity = Robolectric.buildActivity (Activity.class).setup ().get ();
		// connectivity is sticky, as on a device: the SDK's receiver hears it when it registers
		RuntimeEnvironment.getApplication ().sendStickyBroadcast (new Intent (ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@After
	public void stopAll ()
	{
		AndroidCSA.stop (true);
		// Defaults are reset after the stop, so setters such as the batch size or expiry times do
		// not carry into the next test.
		AndroidCSA.resetDefaults ();
		server.close ();
	}

	/** Starts capture against the server and waits for its session. */
	void start ()
	{
		AndroidCSA.start (CSA, server.url (), activity, false, true);
		awaitSession ();
	}

	void awaitSession ()
	{
		await ("a session", () -> AndroidCSA.getCurrentSessionNumber () > 0);
	}

	/** Waits for the server to have received an event that matches, running the main looper meanwhile. */
	CollectionServer.Event awaitEvent (String what, Predicate<CollectionServer.Event> matches)
	{
		// The one-element array lets the lambda hand its match back out.
		CollectionServer.Event[] found = new CollectionServer.Event[1];
		await (what, () -> {
			for (CollectionServer.Event e : server.events ())
				if (matches.test (e))
					return (found [0] = e) != null;
			return false;
		});
		return found [0];
	}

	CollectionServer.Event awaitEvent (String key, String value)
	{
		return awaitEvent (key + "=" + value, e -> value.equals (e.get (key)));
	}

	static void await (String what, BooleanSupplier condition)
	{
		// The deadline is checked only between polls; fail throws an AssertionError, which ends
		// the loop.
		long deadline = System.currentTimeMillis () + 15000;
		while (!condition.getAsBoolean ()) {
			if (System.currentTimeMillis () > deadline)
				fail ("timed out waiting for " + what);
			// Work the SDK posts to the main thread runs only when the Robolectric looper is idled
			// here.
			shadowOf (Looper.getMainLooper ()).idle ();
			try {
				Thread.sleep (50);
			} catch (InterruptedException e) {
				throw new AssertionError (e);
			}
		}
	}
}
