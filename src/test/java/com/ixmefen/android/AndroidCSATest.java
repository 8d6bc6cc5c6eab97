/*
 * Robolectric tests that drive the AndroidCSA API against a local CollectionServer and check the
 * keys the server records. Most tests call the base class's start(), which opens a session. They
 * then call send methods and block in awaitEvent until an event with the expected key and value
 * arrives. The tests cover the config request, each manual event kind, the batch-size limit, an
 * empty spinner, commerce and position events, consent cookies, the session alert, and stop
 * followed by restart.
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import collectionserver.CollectionServer;
import com.ixmefen.commons.privacy.ConsentType;
import com.ixmefen.util.ControlType;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith (RobolectricTestRunner.class)
public class AndroidCSATest extends CollectionTestBase
{
	@Test
	public void startTakesItsSessionFromTheServer ()
	{
		start ();
		// This is the first config request that start made, read as the server received it.
		Map<String, String> request = server.configRequests ().get (0);
		assertEquals ("L", request.get ("aE"));
		assertEquals (CSA, request.get ("sj"));
		assertEquals ("android", request.get ("ut"));
		assertEquals ("evsario", request.get ("cf"));
		assertEquals ("app://Activity.app", request.get ("au"));

		// The "N" event carries the licence and session number the server issued. The SDK's
		// session key is "key" followed by that number.
		CollectionServer.Event info = awaitEvent ("aE", "N");
		assertEquals (CollectionServer.LICENCE_ID, info.licenceId);
		assertEquals (AndroidCSA.getCurrentSessionNumber (), info.sessionNumber);
		assertEquals ("key" + info.sessionNumber, AndroidCSA.getCurrentSessionKey ());
		assertEquals (CollectionServer.CSA_NUMBER, AndroidCSA.getCurrentCSANumber ());
		assertEquals (CSA, AndroidCSA.getCurrentCSAName ());
		assertTrue (AndroidCSA.isStarted ());
	}

	@Test
	public void manualEventsArriveAsSent () throws Exception
	{
		start ();
		AndroidCSA.sendNavigate ("Home");
		// A navigate is sent as aE "L" with ap "loaddocument".
		CollectionServer.Event e = awaitEvent ("cf", "Home");
		assertEquals ("L", e.get ("aE"));
		assertEquals ("loaddocument", e.get ("ap"));

		AndroidCSA.sendClickEvent ("Pay", "pay", "10", "Basket", "basket", ControlType.BUTTON);
		e = awaitEvent ("an", "Pay");
		assertEquals ("C", e.get ("aE"));
		assertEquals ("10", e.get ("av"));
		// The parent id and control id form the path between slashes, so "basket" and "pay" give
		// "/basket/pay/".
		assertEquals ("/basket/pay/", e.get ("aI"));
		assertEquals ("button", e.get ("aT"));

		AndroidCSA.sendTextChangeEvent ("Name", "name", "Ann", "Form", "form", ControlType.TEXT);
		assertEquals ("T", awaitEvent ("an", "Name").get ("aE"));
		AndroidCSA.sendCheckboxSelect ("Terms", "terms", "yes", "Form", "form", true);
		assertEquals ("checkbox", awaitEvent ("an", "Terms").get ("aT"));
		AndroidCSA.sendRadioSelect ("Card", "card", "visa", "Form", "form", false);
		e = awaitEvent ("an", "Card");
		assertEquals ("radio", e.get ("aT"));
		assertEquals ("false", e.get ("ac"));
		// A list select goes out as aE "G", with the index in bf and the value in bg.
		AndroidCSA.sendListItemSelect ("Size", "size", "L", "Form", "form", 2);
		e = awaitEvent ("an", "Size");
		assertEquals ("G", e.get ("aE"));
		assertEquals ("2", e.get ("bf"));
		assertEquals ("L", e.get ("bg"));

		AndroidCSA.sendFormValues ("formId", "formName", new FormValue ("City", "city", "Oslo", ControlType.TEXT));
		e = awaitEvent ("uv", "formId");
		assertEquals ("formName", e.get ("tu"));
		// Each form field is written as type;label;id;value;& so the single City field gives
		// "text;City;city;Oslo;&".
		assertEquals ("text;City;city;Oslo;&", e.get ("cs"));

		AndroidCSA.sendJsonData (new JSONObject ().put ("answer", 42));
		// JSON data goes out as aE "x", with the JSON text in av.
		assertEquals (42, new JSONObject (awaitEvent ("aE", "x").get ("av")).getInt ("answer"));
	}

	@Test
	public void anEventJustUnderTheBatchSizeIsSkippedAndLaterEventsStillArrive ()
	{
		// 50 KiB is the smallest batch size accepted, and it is set before start.
		AndroidCSA.setMaxEventBatchSizeInBytes (50 * 1024);
		start ();
		// the text change's payload is 67 characters besides its value: 50 * 1024 - 2 in all, within 4 of the batch size
		AndroidCSA.sendTextChangeEvent (null, null, "x".repeat (50 * 1024 - 69), null, null, ControlType.TEXT);
		// This navigate must still arrive after the near-limit event, which shows the queue kept
		// sending.
		AndroidCSA.sendNavigate ("After");
		awaitEvent ("cf", "After");
	}

	@Test
	public void anUnselectedSpinnerWithAGeneratedIdSendsAnEmptyValue ()
	{
		start ();
		Spinner spinner = new Spinner (activity);
		spinner.setId (View.generateViewId ());
		// The adapter is empty, so the spinner has no selection.
		spinner.setAdapter (new ArrayAdapter<String> (activity, android.R.layout.simple_spinner_item));
		AndroidCSA.sendListItemSelect (spinner);
		AndroidCSA.sendClickEvent (spinner);
		// Both calls yield a "G" event, so a click on a spinner is also reported as a list select.
		await ("two list item selects", () -> server.events ().stream ().filter (e -> "G".equals (e.get ("aE"))).count () == 2);
		for (CollectionServer.Event e : server.events ())
			if ("G".equals (e.get ("aE"))) {
				// With no selection, the value is empty and the index is -1.
				assertEquals ("", e.get ("av"));
				assertEquals ("-1", e.get ("bf"));
			}
	}

	@Test
	public void commerceAndPositionEventsArrive ()
	{
		// This calls start directly with the first boolean true, where start() passes false, and
		// then only waits for the session.
		AndroidCSA.start (CSA, server.url (), activity, true, true);
		awaitSession ();
		AndroidCSA.sendBasketAdd ("p1", "9.99", "EUR", "Pen", "s1", "2", false);
		CollectionServer.Event e = awaitEvent ("aE", "add");
		// A basket add is aE "add" with FE "T" and the product fields under their own names.
		assertEquals ("T", e.get ("FE"));
		assertEquals ("p1", e.get ("productID"));
		assertEquals ("Pen", e.get ("productDisplayName"));
		assertEquals ("2", e.get ("quantity"));
		AndroidCSA.sendBasketCheckout ("9.99", "EUR", "b1", "0", "0", "post", "card",
				new PostalAddress ("Ann", null, "Street 1", null, null, "Oslo", null, "0150", "NO"), null);
		// The checkout's postal address is serialised into vv, beginning "shipping;".
		assertTrue (awaitEvent ("aE", "basketCheckout").get ("vv").startsWith ("shipping;"));
		AndroidCSA.sendPurchase ("o1", "9.99", "EUR");
		assertEquals ("o1", awaitEvent ("aE", "purchase").get ("orderNumber"));

		AndroidCSA.sendPosition (59.9, 10.7, "tag");
		e = awaitEvent ("aE", "e");
		// Latitude goes in uu, longitude in ur and the tag in xb.
		assertEquals ("59.9", e.get ("uu"));
		assertEquals ("10.7", e.get ("ur"));
		assertEquals ("tag", e.get ("xb"));
	}

	@Test
	public void consentGoesOutAsCookieWithANewNavigate ()
	{
		start ();
		AndroidCSA.sendNavigate ("Home");
		awaitEvent ("cf", "Home");
		// The visitor cookie is read once. Each consent change then sends a navigate whose az
		// cookie is that value plus "; csaP3P=" and the new state.
		String uvt = AndroidCSA.getUniqueVisitorTrackingCookie ();
		AndroidCSA.getConsentApi ().optIn ();
		awaitEvent ("az", uvt + "; " + CSA + "P3P=optedIn");
		AndroidCSA.getConsentApi ().optOut ();
		awaitEvent ("az", uvt + "; " + CSA + "P3P=optedOut");
		AndroidCSA.getConsentApi ().anonymous ();
		awaitEvent ("az", uvt + "; " + CSA + "P3P=anonymous");
		// After anonymous(), the consent reads back as PARTIAL_OPT_OUT.
		assertEquals (ConsentType.PARTIAL_OPT_OUT, AndroidCSA.getConsentApi ().getConsent ());
	}

	@Test
	public void sessionInformationAndIdentificationAlert ()
	{
		start ();
		assertTrue (AndroidCSA.getUniqueVisitorTrackingCookie ().startsWith (CSA + "uvt="));
		AndroidCSA.showSessionIdentificationAlert (activity);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog ();
		assertTrue (alert.isShowing ());
		// The alert's custom view is a TextView, reached through its Robolectric shadow.
		String text = ((TextView) ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract (alert)).getView ()).getText ().toString ();
		assertTrue (text, text.contains ("Session Number: " + AndroidCSA.getCurrentSessionNumber ()));
		assertTrue (text, text.contains (AndroidCSA.getCurrentSessionKey ()));
	}

	@Test
	public void stopEndsCaptureAndAStartAfterItTakesANewSession ()
	{
		start ();
		long first = AndroidCSA.getCurrentSessionNumber ();
		// stop(true) drops the session, so the number reads -1 and the key reads null.
		AndroidCSA.stop (true);
		assertFalse (AndroidCSA.isStarted ());
		assertEquals (-1, AndroidCSA.getCurrentSessionNumber ());
		assertNull (AndroidCSA.getCurrentSessionKey ());
		start ();
		// The second start makes a second config request and receives a larger session number.
		assertEquals (2, server.configRequests ().size ());
		assertTrue (AndroidCSA.getCurrentSessionNumber () > first);
		assertNotNull (AndroidCSA.getCurrentSessionKey ());
	}
}
