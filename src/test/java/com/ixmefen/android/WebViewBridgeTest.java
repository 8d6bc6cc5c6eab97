/*
 * Tests the web view integration. The visitor cookie is shared with listed domains. Once session
 * sharing is instrumented, the app bridge is installed on a WebView. That bridge gives session
 * details only to a page on a shared domain whose persisted cookie matches the device id it
 * presents. It also forwards a page's request to the server and returns the server's answer.
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixmefen.android.automatic.AutoInstrumentApiLevel14;
import com.ixmefen.android.automatic.InstrumentationOption;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith (RobolectricTestRunner.class)
public class WebViewBridgeTest extends CollectionTestBase
{
	@Test
	public void webViewsShareTheDeviceIdAndForwardThroughTheAppBridge () throws Exception
	{
		start ();
		String uvt = AndroidCSA.getUniqueVisitorTrackingCookie ();
		// The domain list is comma-separated with spaces, and the cookie is set for each entry.
		AndroidCSA.shareDeviceIdWithWebViewDomains ("shop.example, other.example");
		assertTrue (CookieManager.getInstance ().getCookie ("shop.example").contains (uvt));

		// Sharing is switched on and instrumented before the activity starts, so the bridge is
		// attached to the new WebView.
		AndroidCSA.setAppAndWebViewsShareSession (true);
		AutoInstrumentApiLevel14.instrument (RuntimeEnvironment.getApplication (), InstrumentationOption.WEBVIEW_SESSION_SHARING);
		ActivityController<Activity> controller = Robolectric.buildActivity (Activity.class).create ();
		WebView webView = new WebView (controller.get ());
		controller.get ().setContentView (webView);
		controller.start ();
		WebAppInterface bridge = (WebAppInterface) shadowOf (webView).getJavascriptInterface (CSA + "AppBridge");

		// the page proves it holds the device id through its persisted cookie
		CookieManager.getInstance ().setCookie ("https://shop.example/", CSA + "persisted=dev1");
		// The session JSON comes back only when the URL's domain is shared and the device id
		// matches the persisted cookie. A wrong id or another domain gives null.
		JSONObject session = new JSONObject (bridge.isEventForwardingAllowed ("https://shop.example/cart", "dev1"));
		assertEquals (AndroidCSA.getCurrentSessionKey (), session.getString ("sessionKey"));
		assertEquals (uvt, session.getString ("uvt"));
		// The load balancer id is four characters long.
		assertEquals (4, session.getString ("loadBalancerId").length ());
		assertNull (bridge.isEventForwardingAllowed ("https://shop.example/cart", "dev2"));
		assertNull (bridge.isEventForwardingAllowed ("https://elsewhere.example/", "dev1"));

		// the page's request goes to the server; its answer comes back to the page
		String js = bridge.getJsResponse (server.url () + "/js/event?aE=C&an=Buy", false, false);
		Map<String, String> forwarded = server.forwarded ().get (0);
		assertEquals ("/js/event", forwarded.get ("path"));
		assertEquals ("Buy", forwarded.get ("an"));
		assertEquals ("Buy", new JSONObject (js).getString ("an"));
	}
}
