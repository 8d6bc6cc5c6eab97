/*
 * Tests personalised content. A server action queued before contentLoading comes back with the
 * answer to the loading post and reaches an AbstractPersonalizationCallback.
 * WebViewPersonalizationCallback then injects that action into a WebView, and calls on its
 * JavaScript bridge send actioned and clicked events. A second test round-trips CustomContent
 * encoding and reads an action whose idType is a fixed page location.
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import collectionserver.CollectionServer;
import com.ixmefen.android.personalization.AbstractPersonalizationCallback;
import com.ixmefen.android.personalization.ContentAction;
import com.ixmefen.android.personalization.ContentPlacement;
import com.ixmefen.android.personalization.CustomContent;
import com.ixmefen.android.personalization.WebViewPersonalizationCallback;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith (RobolectricTestRunner.class)
public class PersonalizationTest extends CollectionTestBase
{
	// The content is URL-encoded inside strtecontent tags, and the callback receives it decoded as
	// "<b>Hi there</b>".
	static final String ACTION = "{\"replacementContentType\":\"HTML\",\"content\":\"<strtecontent>%3Cb%3EHi+there%3C%2Fb%3E</strtecontent>\","
			+ "\"csaAction\":1,\"idType\":\"ID\",\"idValue\":\"banner\",\"csaNumber\":7,\"contentKey\":\"ck\",\"ruleID\":\"r1\","
			+ "\"actionID\":\"a1\",\"contentID\":\"c1\",\"customID\":\"p1\",\"attributesArray\":[]}";

	@Test
	public void serverContentReachesTheCallbackAndItsOutcomesAreReported () throws Exception
	{
		start ();
		// Waiting for "N" makes sure the session is open before the action is queued.
		awaitEvent ("aE", "N");
		List<ContentAction> shown = new ArrayList<> ();
		// The action is queued before contentLoading so the server can return it with its answer.
		server.addAction (ACTION);
		AndroidCSA.contentLoading ("Offers", new AbstractPersonalizationCallback () {
			@Override
			public void displayContent (ContentAction action)
			{
				shown.add (action);
			}
		}, true, "hint", "home", "en", ContentPlacement.createReplaceIdentifiedByIds ("banner"));

		// ContentLoading travels as aE "x". Its av is JSON whose events array holds an object with
		// eventType and ContentName.
		JSONObject loading = new JSONObject (awaitEvent ("aE", "x").get ("av")).getJSONArray ("events").getJSONObject (0);
		assertEquals ("ContentLoading", loading.getString ("eventType"));
		assertEquals ("Offers", loading.getString ("ContentName"));
		// the server's action, sent with its answer to that post, reaches the callback on the UI thread
		await ("displayContent", () -> !shown.isEmpty ());
		assertEquals ("<b>Hi there</b>", shown.get (0).getContent ());

		// the web view's callback injects the content with its scripts; the page reports back through the bridge
		WebView webView = new WebView (activity);
		WebViewPersonalizationCallback callback = new WebViewPersonalizationCallback (webView);
		callback.displayContent (shown.get (0));
		// The injected script calls the handler object named with the CSA prefix.
		assertTrue (shadowOf (webView).getLastEvaluatedJavascript ().startsWith (CSA + "RTEHandler.handleResponse([{"));
		// The interface registered as "csaCallBack" is the callback object itself.
		WebViewPersonalizationCallback bridge = (WebViewPersonalizationCallback) shadowOf (webView).getJavascriptInterface (CSA + "CallBack");
		bridge.sendContentActioned ("r1", "a1", "c1", "p1");
		// An actioned report is aE "f", with the rule id in uz and the custom id in we.
		CollectionServer.Event actioned = awaitEvent ("aE", "f");
		assertEquals ("r1", actioned.get ("uz"));
		assertEquals ("p1", actioned.get ("we"));
		bridge.sendContentClicked ("r1", "a1", "c1", "ck", "ID", "banner", "1", "http://shop/offer", "p1");
		// A content click is aE "C", with the id value in ai, the URL in av and the content id in
		// va.
		CollectionServer.Event clicked = awaitEvent ("content click", e -> "C".equals (e.get ("aE")) && "r1".equals (e.get ("uz")));
		assertEquals ("banner", clicked.get ("ai"));
		assertEquals ("http://shop/offer", clicked.get ("av"));
		assertEquals ("c1", clicked.get ("va"));
	}

	@Test
	public void customContentAndFixedPageLocationActionsRoundTrip () throws Exception
	{
		// this value's URL-safe Base64 has a '-'
		CustomContent restored = new CustomContent (new CustomContent ().addContent ("k", "a?>b~~~").setInstanceId ("i1").encodeContents ());
		// Decoding restores the value as ParameterValue in the first content parameter, and it
		// keeps the instance id.
		assertEquals ("a?>b~~~", restored.getContentParameters ().getJSONObject (0).getString ("ParameterValue"));
		assertEquals ("i1", restored.getInstanceId ());

		// Only the quoted value "ID" matches, so only idType changes; the keys idType and customID
		// are left alone.
		ContentAction fixed = ContentAction.getContentActionFromJson (new JSONObject (ACTION.replace ("\"ID\"", "\"FIXED_PAGE_LOCATION\"")));
		assertEquals ("FIXED_PAGE_LOCATION", fixed.toJson ().getString ("idType"));
	}
}
