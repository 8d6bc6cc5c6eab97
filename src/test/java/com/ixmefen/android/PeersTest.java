/*
 * Checks that building a listener peer activates it through TypeManager and registers its managed
 * type with Runtime. It also checks that calling the peer's callback records a Runtime callback
 * that holds the peer and its argument.
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.ixmefen.android.ConnectivityListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class PeersTest
{
	@Test
	public void listenerPeersRegisterAndHandTheirCallbacksToTheRuntime ()
	{
		ConnectivityListenerImplementor connectivity = new ConnectivityListenerImplementor ();
		assertNotNull (TypeManager.activationOf (connectivity));
		assertNotNull (Runtime.managedTypeOf (ConnectivityListenerImplementor.class));
		connectivity.connectivityStatus (true);
		// The callback is found by peer identity, and its first argument is the boolean that was
		// passed.
		Runtime.Callback callback = Runtime.callbacks ().stream ().filter (c -> c.peer == connectivity).findFirst ().get ();
		assertEquals (true, callback.arguments [0]);
	}
}
