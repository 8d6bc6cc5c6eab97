/*
 * Connects personalization to a WebView: displayContent injects two bundled scripts into the
 * loaded page and then passes the content action, as JSON, to the page's handler. The page reports
 * back through the methods marked with @JavascriptInterface. Script function names are prefixed
 * with the current CSA name, and the Java object is registered under that name plus "CallBack", so
 * that script functions and the bridge object share one naming prefix.
 */
package com.ixmefen.android.personalization;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.Utils;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementation of AbstractPersonalizationCallback. This implementation loads the
 * ContentInjectionInsert and WebPersonalizationCallback script files then calls
 * RTEHandler.handleResponse to make the content replacements.
 */
public class WebViewPersonalizationCallback extends AbstractPersonalizationCallback {

    /**
     * Loaded once when the class initializes; a resource that cannot be read is logged and becomes
     * an empty script.
     */
    private static final String CONTENT_INJECTION_INSERT_JS =
            getResourceAsString("/com/ixmefen/util/ContentInjectionInsert.min.js");

    private static final String ON_CLICK_JS =
            getResourceAsString("/javascript/WebPersonalizationCallback.min.js");

    private final AtomicReference<WebView> webViewRef;

    private static String getResourceAsString(String path) {
        try {
            URL resource = WebViewPersonalizationCallback.class.getResource(path);
            return Utils.getString(resource);
        } catch (IOException e) {
            AndroidCSA.getLogger().logException(e);
            return "";
        }
    }

    public WebViewPersonalizationCallback(WebView webView) {
        webViewRef = new AtomicReference<WebView>(webView);
        // JavaScript must be enabled for the injected scripts to run, and the bridge object is
        // added before any content is shown so that the scripts can call back.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, getCsaName() + "CallBack");
    }

    private String getCsaName() {
        return AndroidCSA.getCurrentCSAName() != null ?
                AndroidCSA.getCurrentCSAName() :
                "defaultCSAName";
    }

    /**
     * The script result is ignored; WebView.evaluateJavascript must be called on the UI thread, so
     * displayContent must run there too.
     */
    private void evaluateJavascript(String script) {
        WebView webView = webViewRef.get();
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void displayContent(final ContentAction newContentAction) {
        if (webViewRef.get() != null) {
            // The order matters: the two scripts define the functions used by the next two calls,
            // and the window identifiers are set before the content is handled. With CSA name
            // "abc", the last call is abcRTEHandler.handleResponse([{...}], true).
            evaluateJavascript(CONTENT_INJECTION_INSERT_JS.replaceAll("SERVERNAME", getCsaName()));
            evaluateJavascript(ON_CLICK_JS.replaceAll("SERVERNAME", getCsaName()));
            evaluateJavascript(getCsaName() + "setWindowIdentifiers('" +
                    AndroidCSA.getCurrentCSANumber() + "','" +
                    AndroidCSA.getCurrentSessionKey() + "');");
            evaluateJavascript(
                    getCsaName() + "RTEHandler.handleResponse([" +
                            newContentAction.toJson() + "], true);");
        } else {
            // With no WebView held, the callback removes its own registration instead of
            // displaying anything.
            AndroidCSA.unregisterPersonalizationCallback(this);
        }
    }

    @JavascriptInterface
    public void sendContentActioned(String ruleId,
                                    String actionId,
                                    String contentId,
                                    String contentParameters) {
        AndroidCSA.contentActioned(ruleId, actionId, contentId, contentParameters);
    }

    @JavascriptInterface
    public void sendContentClicked(String ruleId,
                                   String actionId,
                                   String contentId,
                                   String contentKey,
                                   String objectIdentificationType,
                                   String target,
                                   String actionMethod,
                                   String url,
                                   String contentParameters) {
        // The clicked target fills the control fields, the url the value, the action method and
        // content key the form fields; the ids and parameters go to their own slots.
        AndroidCSA.contentClicked(objectIdentificationType,
                target,
                url,
                actionMethod,
                contentKey,
                ruleId,
                actionId,
                contentId,
                contentParameters);
    }
}
