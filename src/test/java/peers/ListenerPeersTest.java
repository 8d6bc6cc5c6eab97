/*
 * Drives each Java listener and handler peer through its interface callbacks, then checks that the
 * runtime recorded exactly those calls for that peer, in call order, with the same argument
 * objects. The test builds the arguments once and calls each callback directly. check keeps only
 * the entries of Runtime.callbacks() whose peer is the given object, and flattens method names and
 * arguments into one list for comparison. It also requires TypeManager.activationOf to give back
 * the peer itself as its instance.
 */
package peers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ca.mas.core.error.MAGError;
import com.ca.mas.foundation.MASAuthorizationRequest;
import com.ca.mas.foundation.MASConnectionListener;
import com.ca.mas.foundation.MASProgressListener;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class ListenerPeersTest
{
	/** The sign-in listener peers hand each callback, with its arguments, to the runtime (interface callbacks: no Java base). */
	@Test
	public void signInListenersHandTheirCallbacksToTheRuntime () throws Exception
	{
		// openConnection does not connect, so no server needs to listen; the object only serves as
		// an argument, and HttpURLConnection keeps Object's identity equals.
		HttpURLConnection connection = (HttpURLConnection) new URL ("http://localhost/token").openConnection ();
		MAGError error = new MAGError ();
		MASAuthorizationRequest request = new MASAuthorizationRequest ();

		// Both implementations of an interface get the same calls and the same expectation, so
		// each must forward identically.
		for (MASConnectionListener listener : new MASConnectionListener[] { new mono.com.ca.mas.foundation.MASConnectionListenerImplementor (), new dordelio.ConnectionListener () }) {
			listener.onObtained (connection);
			listener.onConnected (connection);
			check (listener, "n_onObtained", connection, "n_onConnected", connection);
		}
		for (MASProgressListener listener : new MASProgressListener[] { new mono.com.ca.mas.foundation.MASProgressListenerImplementor (), new dordelio.ProgressListener () }) {
			listener.onProgress ("half");
			listener.onError (error);
			listener.onComplete ();
			// onComplete takes no arguments, so its name ends the expected list alone.
			check (listener, "n_onProgress", "half", "n_onError", error, "n_onComplete");
		}
		mono.com.ca.mas.foundation.MASLifecycleListenerImplementor lifecycle = new mono.com.ca.mas.foundation.MASLifecycleListenerImplementor ();
		lifecycle.onStarted ();
		lifecycle.onDeviceRegistered ();
		lifecycle.onAuthenticated ();
		lifecycle.onDeRegistered ();
		check (lifecycle, "n_onStarted", "n_onDeviceRegistered", "n_onAuthenticated", "n_onDeRegistered");
		gallavia.MASAuthorizationRequestHandler handler = new gallavia.MASAuthorizationRequestHandler ();
		handler.authorize (request);
		check (handler, "n_authorize", request);
	}

	/** Expected: method names, each followed by its arguments. */
	private static void check (Object peer, Object... expected)
	{
		// Flattened as name, args, name, args…, e.g. onObtained(c), onConnected(c) gives
		// [n_onObtained, c, n_onConnected, c].
		List<Object> seen = new ArrayList<> ();
		for (Runtime.Callback call : Runtime.callbacks ()) {
			// Callbacks from the other peers are skipped by identity, so no clearing between
			// checks is needed.
			if (call.peer != peer)
				continue;
			seen.add (call.method);
			for (Object argument : call.arguments)
				seen.add (argument);
		}
		assertEquals (peer.getClass ().getName (), mono.android.TypeManager.activationOf (peer).instance, peer);
		assertArrayEquals (peer.getClass ().getName (), expected, seen.toArray ());
	}
}
