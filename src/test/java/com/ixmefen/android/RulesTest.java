/*
 * Tests how the server's session config governs capture. It covers raw, masked and hashed values,
 * exception rules, the personal-data gate, idle and maximum-duration session renewal, the bounded
 * queue with on-demand sending, and text-form config. restartWithFlags stops capture, sets the
 * server's flags and starts again, so the next session's config applies.
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import collectionserver.CollectionServer;
import com.ixmefen.util.ControlType;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith (RobolectricTestRunner.class)
public class RulesTest extends CollectionTestBase
{
	// These are the server's default flags, under which plain values go out unchanged.
	static final long RAW = CollectionServer.DEFAULT_FLAGS;

	private String sentValue (String controlId, String value)
	{
		AndroidCSA.sendTextChangeEvent ("Field", controlId, value, "Form", "form", ControlType.TEXT);
		// The event is matched by control id, so each call needs an id not used earlier in the
		// test.
		return awaitEvent ("ai", controlId).get ("av");
	}

	private void restartWithFlags (long flags)
	{
		AndroidCSA.stop (true);
		server.setConfigFlags (flags);
		start ();
	}

	@Test
	public void valuesAreSentRawMaskedOrHashedAsTheSessionFlagsSay () throws Exception
	{
		start ();
		assertEquals ("4111", sentValue ("card", "4111"));
		EditText password = new EditText (activity);
		// A password input type is masked as "***" even under the default flags.
		password.setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		password.setId (android.R.id.edit);
		password.setText ("secret");
		AndroidCSA.sendTextChangeEvent (password);
		assertEquals ("***", awaitEvent ("ai", "edit").get ("av"));

		// raw values off (0x10), except where an exception rule gives a control other flags
		server.setExceptionRules ("[{\"name\":\"*\",\"id\":\"iban\",\"configFlags\":" + RAW + "}]");
		restartWithFlags (RAW & ~0x10L);
		assertEquals ("***", sentValue ("pin", "1234"));
		// The rule's name "*" matches any name, and id "iban" gives that control the default flags
		// back, so its value goes out raw.
		assertEquals ("NL91", sentValue ("iban", "NL91"));

		server.setExceptionRules ("[]");
		// Setting this bit makes values go out hashed: 64 hex digits, a 256-bit digest of
		// "12345678".
		restartWithFlags (RAW | 0x1000000000L);
		assertEquals ("ef797c8118f02dfb649607dd5d3f8c7623048c9c063d532cc95c5ed7a898a64f", sentValue ("pass", "12345678"));

		// without the personal-data flag, data that may hold it stays on the device
		restartWithFlags (RAW & ~0x8000000000L);
		AndroidCSA.sendJsonData (new JSONObject ().put ("who", "personal"));
		AndroidCSA.sendJsonData (new JSONObject ().put ("who", "anonymous"), DataPrivacy.NO_PERSONAL_DATA);
		awaitEvent ("av", "{\"who\":\"anonymous\"}");
		// Once the anonymous event has arrived, the personal one must not be among the received
		// events.
		assertNull (server.events ().stream ().filter (e -> "{\"who\":\"personal\"}".equals (e.get ("av"))).findFirst ().orElse (null));
	}

	@Test
	public void sessionsEndWhenIdleOrPastTheirMaximumDuration () throws Exception
	{
		start ();
		// Opting out first lets the renewal request carry the consent cookie.
		AndroidCSA.getConsentApi ().optOut ();
		AndroidCSA.sendNavigate ("A");
		CollectionServer.Event first = awaitEvent ("cf", "A");
		AndroidCSA.setIdleSessionExpiryDurationMillis (300);
		// The 700 ms sleep passes the 300 ms idle expiry, so the next navigate opens a new
		// session.
		Thread.sleep (700);
		AndroidCSA.sendNavigate ("B");
		CollectionServer.Event second = awaitEvent ("cf", "B");
		assertNotEquals (first.sessionNumber, second.sessionNumber);
		// The renewal is the second config request: wb "true", the old number in uk and the old
		// key in wl.
		Map<String, String> renewal = server.configRequests ().get (1);
		assertEquals ("true", renewal.get ("wb"));
		assertEquals (String.valueOf (first.sessionNumber), renewal.get ("uk"));
		assertEquals ("key" + first.sessionNumber, renewal.get ("wl"));
		assertTrue (renewal.get ("az").endsWith ("; " + CSA + "P3P=optedOut"));

		// With idle expiry raised to a minute, only the 300 ms maximum duration can end this
		// session. That renewal carries wc and not wb.
		AndroidCSA.setIdleSessionExpiryDurationMillis (60000);
		AndroidCSA.setMaxSessionDurationMillis (300);
		Thread.sleep (700);
		AndroidCSA.sendNavigate ("C");
		assertNotEquals (second.sessionNumber, awaitEvent ("cf", "C").sessionNumber);
		assertEquals ("true", server.configRequests ().get (2).get ("wc"));
		assertNull (server.configRequests ().get (2).get ("wb"));
	}

	@Test
	public void theQueueHoldsAtMostItsMaximumUntilSendingIsAllowed ()
	{
		// 49 is rejected, so 50 is the smallest queue size; likewise one byte under 50 KiB is
		// rejected.
		assertThrows (IllegalArgumentException.class, () -> AndroidCSA.setMaxEventQueueSize (49));
		assertThrows (IllegalArgumentException.class, () -> AndroidCSA.setMaxEventBatchSizeInBytes (50 * 1024 - 1));
		AndroidCSA.setMaxEventQueueSize (50);
		// ON_DEMAND holds events until sendEventsNow, and the navigator info event takes the first
		// queue slot.
		AndroidCSA.start (Communications.ON_DEMAND, OperationalMode.LIVE, CSA, server.url (), activity, false, true, null);
		await ("navigator info queued", () -> AndroidCSA.getEventQueueSize () == 1);
		for (int i = 0; i < 60; i++)
			AndroidCSA.sendClickEvent ("b" + i, "b" + i, null, null, null, ControlType.BUTTON);
		// That slot plus clicks b0 to b48 fill the 50 slots, so the 11 clicks b49 to b59 are
		// dropped.
		assertEquals (50, AndroidCSA.getEventQueueSize ());
		assertTrue (server.events ().isEmpty ());

		AndroidCSA.sendEventsNow ();
		awaitEvent ("ai", "b48");
		// Exactly 49 clicks arrive, the last being b48.
		assertEquals (49, server.events ().stream ().filter (e -> "C".equals (e.get ("aE"))).count ());
	}

	@Test
	public void configurationInTextFormAfterAPrologOpensTheSession ()
	{
		// The server answers with config in text form after a prolog, and the session still opens
		// with key "key1".
		server.setXmlConfig (true);
		start ();
		assertEquals ("key1", AndroidCSA.getCurrentSessionKey ());
		assertEquals (CollectionServer.LICENCE_ID, awaitEvent ("aE", "N").licenceId);
	}
}
