/*
 * Builds and sends HTTP traffic to a collection server: a GET for configuration, and POSTs for
 * event data and for script-originated requests. Each instance copies the shared protocol version
 * at construction. It uses that version to pick URL paths and, for event data, to choose between a
 * length-prefixed legacy body and a raw UTF-8 body. A static header map shared by all instances is
 * attached to configuration, raw-body and script requests. In dry-run mode nothing is sent:
 * configuration gets a canned reply, data posts return null and script posts return an empty
 * string.
 */
package com.ixmefen.android;

import com.ixmefen.collection.commons.AppCommsProtocolVersion;
import com.ixmefen.commons.content.ContentCompatibilityVersion;
import com.ixmefen.commons.privacy.ConsentType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Centralizes communications
 */
class Comms {
    /**
     * A shared protocol version that can be changed; a change reaches only Comms instances created
     * afterwards, because each constructor reads it once.
     */
    static final AtomicReference<AppCommsProtocolVersion> PROTOCOL_REF = new AtomicReference<AppCommsProtocolVersion>(AppCommsProtocolVersion.getLatest());
    private final OperationalMode operationalMode;
    private final AppCommsProtocolVersion protocolVersion;
    /**
     * Extra HTTP headers shared by every instance and sent until cleared. Adding the same name
     * again replaces the earlier value.
     */
    private final static ConcurrentHashMap<String, String> ADDITIONAL_HEADER_NAME_TO_VALUE_MAP = new ConcurrentHashMap<String, String>();

    static void clearAllAdditionalHeaders() {
        ADDITIONAL_HEADER_NAME_TO_VALUE_MAP.clear();
    }
    /**
     * The second argument is stored as the header value.
     */
    static void addAdditionalHeader(final String name, final String url) {
        ADDITIONAL_HEADER_NAME_TO_VALUE_MAP.put(name, url);
    }

    /**
     * The null check covers a header removed by another thread between key iteration and get,
     * since the concurrent map holds no null values. This must run before the connection connects,
     * because request properties cannot be set afterwards.
     */
    private static void addAdditionalHeaders(final URLConnection urlConnection) {
        final Set<String> names = ADDITIONAL_HEADER_NAME_TO_VALUE_MAP.keySet();
        for (String name : names) {
            final String value = ADDITIONAL_HEADER_NAME_TO_VALUE_MAP.get(name);
            if (value == null) { continue; }
            urlConnection.addRequestProperty(name, value);
        }
    }

    Comms(final OperationalMode operationalMode) {
        this.operationalMode = operationalMode;
        this.protocolVersion = PROTOCOL_REF.get();
    }

    AppCommsProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    private String createConfigurationRequest(final String collectionServer,
                                              final String appKey,
                                              final long clientId,
                                              final long userKey,
                                              final String deviceIdentifierType,
                                              final String deviceIdentifier,
                                              final String memberId,
                                              final ConsentType consentType,
                                              final String appName,
                                              final String carrierName,
                                              final String referrerCategory,
                                              final String siteId,
                                              final boolean registerWebBeacon,
                                              final boolean visitorTracking) {
        // Builds server/appKey plus the protocol's configuration path and appConfigRequest.xml?,
        // followed by the query parameters. Only appName, carrierName, referrerCategory and the
        // cookie are escaped; siteId, deviceIdentifier and the numbers go in as they are. A null
        // String is appended as the text null.
        final StringBuilder appConfigRequestUrl = new StringBuilder(collectionServer);

        appConfigRequestUrl.append("/");
        appConfigRequestUrl.append(appKey);
        appConfigRequestUrl.append(protocolVersion.getConfigurationHttpRequestPath());
        appConfigRequestUrl.append("appConfigRequest.xml?");
        appConfigRequestUrl.append("aE=");
        appConfigRequestUrl.append("L");
        appConfigRequestUrl.append("&ap=");
        appConfigRequestUrl.append("MM");
        appConfigRequestUrl.append("&au="); //appName
        appConfigRequestUrl.append(EventEncodingUtils.doEscape(appName));
        appConfigRequestUrl.append("&sj="); //siteId
        appConfigRequestUrl.append(siteId);
        appConfigRequestUrl.append("&aD="); //clientId
        appConfigRequestUrl.append(clientId);
        appConfigRequestUrl.append("&cf="); //carrier
        appConfigRequestUrl.append(EventEncodingUtils.doEscape(carrierName));
        appConfigRequestUrl.append("&ar="); //referrerCategory
        appConfigRequestUrl.append(EventEncodingUtils.doEscape(referrerCategory));
        appConfigRequestUrl.append("&di="); //deviceId
        appConfigRequestUrl.append(deviceIdentifier);
        // userKey is sent only when positive, so 0 or a negative key leaves uk out. wl appears
        // only for a non-null identifier type.
        if (userKey > 0) {
            appConfigRequestUrl.append("&uk="); //userKey
            appConfigRequestUrl.append(userKey);
        }
        if (deviceIdentifierType != null) {
            appConfigRequestUrl.append("&wl="); //deviceIdentifierType
            appConfigRequestUrl.append(deviceIdentifierType);
        }

        appConfigRequestUrl.append("&ut=android");

        // The az parameter is added only when Utils.createCookie returns a cookie for this site,
        // member and consent combination.
        final String cookie = Utils.createCookie(siteId, memberId, consentType);
        if (cookie != null) {
            appConfigRequestUrl.append("&az=");
            appConfigRequestUrl.append(EventEncodingUtils.doEscape(cookie));
        }

        if (registerWebBeacon) {
            appConfigRequestUrl.append("&wb=true");
        }

        if (visitorTracking) {
            appConfigRequestUrl.append("&wc=true");
        }

        // Always advertises the latest content compatibility version name.
        appConfigRequestUrl.append("&vb=").append(ContentCompatibilityVersion.getLatest().getName());

        return appConfigRequestUrl.toString();
    }

    String sendConfigurationRequest(final String collectionServer,
                                    final String appKey,
                                    final long clientId,
                                    final long userKey,
                                    final String deviceIdentifierType,
                                    final String deviceIdentifier,
                                    final String memberId,
                                    final ConsentType consentType,
                                    final String appName,
                                    final String carrierName,
                                    final String referrerCategory,
                                    final String siteId,
                                    final boolean registerWebBeacon,
                                    final boolean visitorTracking
                                    ) throws IOException {

            final String appConfigRequestUri = createConfigurationRequest(
                collectionServer,
                appKey,
                clientId,
                userKey,
                deviceIdentifierType,
                deviceIdentifier,
                memberId,
                consentType,
                appName,
                carrierName,
                referrerCategory,
                siteId,
                registerWebBeacon,
                visitorTracking);
        // The URL is logged before the dry-run check, so dry runs still record what would have
        // been requested. In dry run the reply is a fixed configuration string with siteId spliced
        // in, which lets callers parse a response without a server.
        AndroidCSA.getLogger().logConfigurationSent(appConfigRequestUri);
        return operationalMode.isDryRun() ?
                    "<config>1;1;1_1_111111111111111111111111111111;1;" + siteId + "uvt=11111111111111111111111111111111_1427896390369_0_1427896390369_1</config>" :
                    sendGetRequestUsingHttpURLConnection(appConfigRequestUri);
    }

    /**
     * Headers are added before getInputStream, which opens the connection. The body is returned
     * only for status 200; the else branch reports the error stream's text as the message of an
     * IOException. The stream and the connection are both closed in finally.
     */
    private String sendGetRequestUsingHttpURLConnection(final String appConfigRequestUriString) throws IOException {
        if (operationalMode.isDryRun()) {
            throw new IllegalStateException("Cannot invoke communications when in dry run");
        }
        InputStream is = null;
        HttpURLConnection urlConnection = null;
        try {
            final java.net.URL appConfigRequestUrl = new java.net.URL(appConfigRequestUriString);
            urlConnection = (HttpURLConnection)appConfigRequestUrl.openConnection();
            addAdditionalHeaders(urlConnection);
            is = urlConnection.getInputStream();
            if (urlConnection.getResponseCode() == 200) {
                return Utils.readString(is);
            } else {
                throw new IOException(Utils.readString(urlConnection.getErrorStream()));
            }
        } finally {
            Utils.closeQuietly(is);
            Utils.closeQuietly(urlConnection);
        }
    }

    /**
     * Post the data
     *
     * @param collectionServerUrl the collection server
     * @param appKey              the application key
     * @param clientId            the client identifier
     * @param csv                 the comma separated version of the events that is ready to be sent to the collection server
     *
     * @throws IOException
     */
    synchronized String postData(final String collectionServerUrl,
                                 final String appKey,
                                 final long clientId,
                                 final String csv) throws IOException {
        // Synchronized on this instance, so posts through one Comms go out one at a time. The CSV
        // is logged even in dry run, which then returns null without connecting.
        AndroidCSA.getLogger().logDataSent(csv);
        if (this.operationalMode.isDryRun()) {
            return null;
        } else {
            // Protocol versions without byte-array streaming use the fixed legacy path and
            // DataOutputStream framing; the others send the raw UTF-8 bytes.
            if (!protocolVersion.isByteArrayStreamingSupported()) {
                return postDataHttpUrlConnectionLegacy(collectionServerUrl, appKey, clientId, csv);
            } else {
                return postDataHttpUrlConnection(collectionServerUrl, appKey, clientId, csv);
            }
        }
    }

    private synchronized String postDataHttpUrlConnection(final String collectionServerUrl,
                                                          final String appKey,
                                                          final long clientId,
                                                          final String csv) throws IOException {
        if (this.operationalMode.isDryRun()) {
            throw new IllegalStateException("Cannot invoke communications when in dry run");
        }
        // For appKey k and clientId 42 this gives server/k/42, followed by the protocol's data
        // path and postEvent/.
        final String encodedDataPath = collectionServerUrl + "/" + appKey + "/" + clientId + protocolVersion.getDataHttpRequestPath() + "postEvent/";
        return postDataHttpUrlConnection(encodedDataPath, csv);
    }

    private synchronized String postDataHttpUrlConnection(final String encodedDataPath,
                                                          final String postData) throws IOException {
        // Sends postData as raw UTF-8 bytes with an octet-stream content type and returns the
        // whole response as a string. setDoOutput(true) makes an HTTP connection send a POST, and
        // the headers must be set before getOutputStream connects.
        if (this.operationalMode.isDryRun()) {
            throw new IllegalStateException("Cannot invoke communications when in dry run");
        }
        URLConnection urlConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            final java.net.URL dataUrl = new java.net.URL(encodedDataPath);
            urlConnection = dataUrl.openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
            addAdditionalHeaders(urlConnection);
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setAllowUserInteraction(true);

            final byte[] content = postData.getBytes("UTF8");
            outputStream = urlConnection.getOutputStream();
            outputStream.write(content);

            inputStream = urlConnection.getInputStream();

            return Utils.readString(inputStream);
        } finally {
            Utils.closeQuietly(outputStream);
            Utils.closeQuietly(inputStream);
        }
    }

    /**
        * Post the data
        * This method has been hard coded to the legacy data path of the protocol.
        *
        * @param collectionServerUrl the collection server
        * @param appKey              the application key
        * @param clientId            the client identifier
        * @param csv                 the comma separated version of the events that is ready to be sent to the collection server
        * @throws IOException
        */
       private synchronized String postDataHttpUrlConnectionLegacy(final String collectionServerUrl,
                                                                   final String appKey,
                                                                   final long clientId,
                                                                   final String csv) throws IOException {
           BufferedOutputStream bufferedOutputStream = null;
           DataOutputStream dataOutputStream = null;
           BufferedInputStream bufferedInputStream = null;
           DataInputStream dataInputStream = null;
           URLConnection urlConnection = null;

           // Uses a fixed path segment in place of the protocol's data path.
           final String encodedDataPath = collectionServerUrl + "/" + appKey + "/" + clientId + "/AHWFUEOQ/postEvent/";

           try {
               urlConnection = new java.net.URL(encodedDataPath).openConnection();
               urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
               urlConnection.setUseCaches(false);
               urlConnection.setDoInput(true);
               urlConnection.setDoOutput(true);
               urlConnection.setAllowUserInteraction(true);
               bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());
               dataOutputStream = new DataOutputStream(bufferedOutputStream);
               // writeUTF sends a two-byte length followed by modified UTF-8, so a CSV that
               // encodes to more than 65535 bytes throws UTFDataFormatException. The reply is read
               // with readUTF and must use the same framing.
               dataOutputStream.writeUTF(csv);
               dataOutputStream.flush();

               bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
               dataInputStream = new DataInputStream(bufferedInputStream);

               return dataInputStream.readUTF();

           } finally {
               // Both the buffered stream and its data wrapper are passed, so every layer is
               // closed whichever step failed.
               Utils.closeQuietly(bufferedOutputStream, dataOutputStream);
               Utils.closeQuietly(bufferedInputStream, dataInputStream);
           }
       }

    /**
     * Splits at the first ?: the part before it is the URL and the query becomes the POST body.
     * For example, path/x?a=1&b=2 posts a=1&b=2 to path/x, and with no ? the body is empty. Dry
     * run returns an empty string without connecting.
     */
    String postJsRequest(String jsRequest) throws IOException {
        if (this.operationalMode.isDryRun()) {
            return "";
        }
        final String encodedDataPath;
        final String postData;
        //extract any params from the URL to put in the post body
        final int paramsLoc = jsRequest.indexOf("?");
        if (paramsLoc == -1) {
            encodedDataPath = jsRequest;
            postData = "";
        } else {
            encodedDataPath = jsRequest.substring(0, paramsLoc);
            postData = jsRequest.substring(paramsLoc+1);
        }
        return postDataHttpUrlConnection(encodedDataPath, postData);
    }
}
