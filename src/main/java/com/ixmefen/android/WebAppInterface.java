package com.ixmefen.android;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixmefen.android.events.ForwardedEvent;
import com.ixmefen.util.ObjectUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WebAppInterface is bound to the JavaScript variable specified by getAppBridgeJsName.
 * Depending on the CSA configuration, the following methods in this class might be used by the
 * CSA library inside the WebView element for the following purposes:
 * <ul>
 * <li>using "data-shared-device-id" as an alternative for third party cookies</li>
 * <li>JavaScript-based event forwarding for WebView elements</li>
 * </ul>
 */
public class WebAppInterface {

	/**
	 * Shared singleton whose event queue supplies both the session JSON and the forwarding of
	 * JavaScript events.
	 */
	private final AndroidCSA instance = AndroidCSA.getInstance();
	
	private final WebView webView;
	public WebAppInterface(WebView webView) {
		this.webView = webView;
	}
	
	/**
	 * 
	 * @return Returns session info as json
	 */
	protected String getSessionInformation() {
		JSONObject sessionJson;
		try {
			// The queue's session serialised to JSON is parsed back so that extra keys can be
			// added before it is returned to the page.
			sessionJson = new JSONObject(instance.getEventQueue().getSession().toJsonString());
			sessionJson.put("loadBalancerId", AndroidCSA.getCurrentLoadBalancerId());
			
			// The uvt key is left out entirely when there is no tracking cookie, rather than being
			// sent as null.
			final String uvt = AndroidCSA.getUniqueVisitorTrackingCookie();
			if (uvt != null) {
				sessionJson.put("uvt", uvt);
			}
			
			return sessionJson.toString();
		} catch (JSONException e1) {
			// Lets the checked JSONException escape without a throws clause; the bridge method
			// that calls this catches every Exception, so the page receives null.
			throw sneakyThrow(e1);
		}
	}

	/**
	 * 
	 * @return The name of the JavaScript variable to which the interface is bound
	 */
	public static String getAppBridgeJsName() {
		// Must give the same name that AutoInstrument passes to addJavascriptInterface, so that
		// page script can find the bridge under it.
		return AndroidCSA.getCurrentCSAName() + "AppBridge";
	}

	/**
	 * Retrieves the current URL of the associated WebView
	 */
	protected String getWebViewUrl(final WebView webView) {
		final WebViewRequest webViewRequest = new WebViewRequest();
		
		// WebView methods must run on the UI thread, while bridge calls run on a separate thread,
		// so the read is posted to the main looper.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			
			public void run() {
				webViewRequest.setResponseValue(webView.getUrl());
			}
			
		});
		
		// Blocks the bridge thread for at most 500 ms and returns null if the UI thread has not
		// answered by then, which makes the caller refuse sharing.
		final String result = webViewRequest.getResponseValue(500L);
		return result;
	}

	/**
	 * @param urlStr URL
	 * @return indicates whether the URL is allowed to participate in session sharing with 
	 * the appBridge
	 */
	private final boolean isSessionSharingAllowedForUrl(String urlStr)
	{
		AndroidCSA.getLogger().logApiCall("isSessionSharingAllowedFor " + urlStr);
		
		// Local file pages skip the domain allow-list; isEventForwardingAllowed checks them
		// separately against the WebView's real URL.
		if (urlStr.startsWith("file://")) {
			return true;
		}

		// Each configured entry is trimmed before matching, so spaces around list entries do not
		// stop a match; an empty entry never matches.
		String[] domains = AndroidCSA.getSharedDeviceIdWithWebViewDomains();
		final String domain = Utils.getDomainForUrl(urlStr);

		for (String domainInner : domains)
		{
			if (isDomainOrSubdomain(domain, domainInner.trim())) {
				return true;
			}
		}

		return false;
	}

	private static boolean isDomainOrSubdomain(String domain, String allowed) {
		if (allowed.length() == 0) {
			return false;
		}
		// A leading dot means subdomains only, for example ".example.com" matches "a.example.com"
		// but not "example.com" itself.
		if (allowed.startsWith(".")) {
			return domain.endsWith(allowed);
		}
		// Without a leading dot the exact host and any subdomain match: "example.com" matches
		// "example.com" and "a.example.com", but not "badexample.com", because a dot is required
		// before the suffix.
		return domain.equals(allowed) || domain.endsWith("." + allowed);
	}
	
	/**
	 * Returns cookies for the domain that corresponds to <c>urlStr</c>.
	 * @param urlStr The URL for which cookies will be retrieved
	 * @return The cookie string
	 */
	protected String getCookies(String urlStr) throws IOException {
		// Returns null when no CookieManager is available, which authenticateDeviceId then treats
		// as having no persisted id.
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookieManager == null) {
			return null;
		}
		
		return cookieManager.getCookie(urlStr);
	}

	/**
	 * 
	 * @param csaName current CSA 
	 * @param cookies All of the cookies sent with this request
	 * @param deviceId The device id to validate
	 * @return Indicates whether the given device id matches the 'persisted' cookie.
	 * 
	 */
	public static final boolean authenticateDeviceId(String csaName, String cookies, String deviceId)
	{
		// The cookie name is the CSA name followed by "persisted", for example "Foopersisted" when
		// the CSA name is "Foo".
		String persistedDeviceId = Utils.getCookieValue(csaName + "persisted",
				cookies);
		// A missing or empty persisted id always fails, so a page that sends an empty device id
		// can never match an empty cookie.
		if (persistedDeviceId == null || persistedDeviceId.length() == 0) {
			return false;
		}

		if (!ObjectUtils.safeEquals(persistedDeviceId, deviceId)) {
			return false;
		}

		return true;
	}
	
	
	/**
	 * Evaluates if this WebView allows for JavaScript-based interception of
	 * DOM elements, and if so, returns the session that can be sent to the
	 * WebView so that the DOM hierarchy can be properly intercepted
	 */
	@JavascriptInterface
	public final String isEventForwardingAllowed(String urlStr, String deviceIdFromPage) {
		try {
			// Returning null tells the page that forwarding is refused; every refusal path and
			// every caught exception produces null.
			if (!AndroidCSA.isUseJavaScriptRequestForwardingForWebViews())
			{
				return null;
			}

			if (!isSessionSharingAllowedForUrl(urlStr)) {
				return null;
			}

			// A null urlStr throws NullPointerException in the allow-list check above, which the
			// catch below turns into null.
			if (urlStr.startsWith("file://")) {
				String currentUrlStr = getWebViewUrl(webView);
				if (currentUrlStr == null) {
					return null;
				}

				if (!currentUrlStr.startsWith("file://")) {
					return null;
				}

				return getSessionInformation();
			}
			else {
				// For http(s) pages the device id sent by the page must equal the persisted cookie
				// the WebView holds for that URL.
				final String cookies = getCookies(urlStr);

				// check cookies
				if (authenticateDeviceId(AndroidCSA.getCurrentCSAName(), cookies, deviceIdFromPage)) {
					return getSessionInformation();
				}
			}
		} catch (Exception ex) {
			AndroidCSA.getLogger().logException(ex);
		}		

		return null;
	}

	/**
	 * Retrieves forwarded event requests from JavaScript source.
	 * @param jsEventDataJson Event data as JSON encoded string.
	 * @param isCro isCro flag.
	 * @param hasLegacySupport true or false
	 * @return JS code as string.
	 */
	@JavascriptInterface
	public String getJsResponse(String jsEventDataJson, boolean isCro, boolean hasLegacySupport)
	{
		return getJsResponse0(jsEventDataJson, isCro, hasLegacySupport);
	}

	private String getJsResponse0(String jsEventDataJson, boolean isCro, boolean hasLegacySupport)
	{
		try {
			// Forwarding happens first; the timeout check below only changes the script that has
			// already been produced.
			String targetCode = instance.getEventQueue().forwardJsRequest(jsEventDataJson);

			// A timeout is judged from a manual ForwardedEvent built from the same JSON, with -1
			// passed as its third argument.
			if (instance.getEventQueue().assessForwardedEventForTimeout(
					new ForwardedEvent(jsEventDataJson, DataCaptureType.MANUAL, -1L))) {
				if (hasLegacySupport) {
					// Legacy pages receive JSON, so targetCode must parse as a JSON object; if it
					// does not, the catch below returns an empty string.
					JSONObject jsObj = new JSONObject(targetCode);
					jsObj.put("doReInit", "1");
					jsObj.put("deleteSessionCookie", "1");
					targetCode = jsObj.toString();
				} else {
					// Other pages receive script: a statement is appended that calls
					// window.<csaName>doReInit(true) only if the page defines that function.
					targetCode += ";"
							+ "if(window." + instance.getCsaName() + "doReInit)"
							+ "window." + instance.getCsaName() + "doReInit(true);";
				}
			}

			return targetCode;
		}
		catch (Exception ex) {
			AndroidCSA.getLogger().logException(ex);
			// On any failure the page gets an empty string, never null.
			return "";
		}
	}
	
	@JavascriptInterface
    public String getConsent(String key){
        return AndroidCSA.getConsentApi().getConsent().getP3pCookieValue();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates unchanged; the
		// RuntimeException return type lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}

	/**
	 * Single-use handoff between the UI thread, which sets the value, and the bridge thread, which
	 * waits for it; both methods synchronise on this instance.
	 */
	private static class WebViewRequest {

		private String responseValue = null;

		synchronized void setResponseValue(String responseValue) {
			this.responseValue = responseValue;
			notifyAll();
		}
		
		/**
		 * If the UI thread already answered before the wait began, the value is returned at once,
		 * so an early notifyAll is not lost.
		 */
		synchronized String getResponseValue(long timeout) {
			if (responseValue != null) {
				return responseValue;
			}
			
			try {
				// Waits until notified or until the timeout passes; an interrupt ends the wait
				// early, and whatever value is present, possibly null, is returned.
				wait(timeout);
			} catch (InterruptedException ex) {
				// ignore
			}
			
			return responseValue;
		}
	}

}
