/*
 * Gathers static helpers used across the package: cookie parsing and building, stream reading and
 * UTF-8 conversion, quiet closing, URL host extraction and JSON event payloads. The view-related
 * helpers delegate to one swappable AbstractIntegrationService held in integrationServiceRef and
 * convert its CharSequence results to String. Each of those lookups goes through
 * getIntegrationService, which also logs an API call. createContentLoadingJsonEvent combines
 * getNullSafeJsonValue, toJsonString and getPayload into a payload holding a single event.
 */
package com.ixmefen.android;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixmefen.android.personalization.ContentPlacement;
import com.ixmefen.commons.privacy.ConsentType;
import com.ixmefen.util.ControlType;
import com.ixmefen.util.ObjectUtils;
import com.ixmefen.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils
{
    /**
     * Starts with a DefaultIntegrationService, and setIntegrationService refuses null, so the
     * reference is never null.
     */
    private static final AtomicReference<AbstractIntegrationService> integrationServiceRef = new AtomicReference<AbstractIntegrationService>(new DefaultIntegrationService());

    static String getCookieValue(String desiredKey, String rawCookies)
    {
        if (rawCookies == null)
        {
            return null;
        }
        // rawCookies = CelebrusUVT=uvtid=blah1-blah2-blah3-blah4-blah5blah6; uvttime=blah; lastvisittime=blah; CelebrusTRID=blahblahblah; CelebrusEVT=532; CelebrusDBID=blah-blah
        String[] tokens = rawCookies.split("; ");
        for (String token : tokens)
        {
            // CelebrusUVT=uvtid=blah1-blah2-blah3-blah4-blah5blah6
            String[] kvp = token.split("=");
            if ((kvp.length == 2) && ObjectUtils.safeEquals(desiredKey, kvp[0]))
            {
                return kvp[1];
            }
        }
        return null;
    }

    /**
     * Creates a cookie string for the given key, with previous cookies and ConsentType.
     *
     * @param prefix The key prefix, which appears before the literal value P3P
     * @param previousCookies The previous value of cookies, or null if there were no previous values
     * @param consentType The ConsentType or null. If null, ignores this parameter
     *
     * @return A non-null cookie string, or null if there were no valid inputs provided
     */
    static String createCookie(String prefix, String previousCookies, ConsentType consentType)
    {
        // For prefix X, previous cookies 'a=1' and a consent type, the result is 'a=1; XP3P='
        // followed by the consent's P3P value; with no previous cookies the separator is left out.
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(previousCookies))
        {
            sb.append(previousCookies);
        }
        if (consentType != null)
        {
            if (sb.length() > 0)
            {
                sb.append("; ");
            }
            sb.append(prefix + "P3P=");
            sb.append(consentType.getP3pCookieValue());
        }
        // Empty previous cookies together with a null consent give null rather than an empty
        // string.
        return (sb.length() == 0 ? null : sb.toString());
    }

    /**
     * Reads the contents of the URL and returns a string.
     *
     * @param url the URL to read
     *
     * @return a non-null string that is the contents of the stream
     * @throws IOException if there is an issue with opening or reading the stream
     */
    public static String getString(URL url) throws IOException
    {
        // try-with-resources closes the URL stream, unlike the InputStream overload, which leaves
        // closing to its caller.
        try (InputStream stream = url.openStream())
        {
            return Utils.getString(stream);
        }
    }

    public static String getString(InputStream input) throws IOException
    {
        int bufLen = 1024;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[bufLen];
        int read = 0;
        // Collects every byte before decoding, so a multi-byte UTF-8 character split across two
        // 1024-byte reads is still decoded correctly.
        while (true)
        {
            read = input.read(buf);
            if (read == -1)
            {
                break;
            }
            baos.write(buf, 0, read);
        }
        return Utils.getStringFromUtf8Bytes(baos.toByteArray());
    }

    public static AbstractIntegrationService getIntegrationService()
    {
        // Every call logs, including the calls made internally by the view helpers below.
        AndroidCSA.getLogger().logApiCall("getIntegrationService");
        return integrationServiceRef.get();
    }

    public static void setIntegrationService(AbstractIntegrationService integrationService)
    {
        if (integrationService == null)
        {
            throw new IllegalArgumentException("Cannot set null " + AbstractIntegrationService.class.getName());
        }
        integrationServiceRef.set(integrationService);
    }

    public static boolean isEquals(Object a, Object b)
    {
        if (a == b)
        {
            return true;
        }
        if ((a == null) || (b == null))
        {
            return false;
        }
        return a.equals(b);
    }

    /**
     * @see AbstractIntegrationService#getFormName(View)
     */
    public static String getFormName(View view)
    {
        return toString(getIntegrationService().getFormName(view));
    }

    /**
     * @see AbstractIntegrationService#getFormIdentifier(View)
     */
    public static String getFormIdentifier(View view)
    {
        return toString(getIntegrationService().getFormIdentifier(view));
    }

    /**
     * @see AbstractIntegrationService#getIdentifier(View)
     */
    public static String getIdentifier(View view)
    {
        return toString(getIntegrationService().getIdentifier(view));
    }

    /**
     * @see AbstractIntegrationService#getName(View)
     */
    public static String getName(View view)
    {
        return toString(getIntegrationService().getName(view));
    }

    /**
     * @see AbstractIntegrationService#getValue(View)
     */
    public static String getValue(View view)
    {
        return toString(getIntegrationService().getValue(view));
    }

    /**
     * @see AbstractIntegrationService#getValueForAdapterView(AdapterView, View, int, long)
     */
    public static String getValueForAdapterView(AdapterView<?> adapterView, View childView, int position, long id)
    {
        return toString(getIntegrationService().getValueForAdapterView(adapterView, childView, position, id));
    }

    /**
     * @see AbstractIntegrationService#getControlType(View)
     */
    public static ControlType getControlType(View view)
    {
        return getIntegrationService().getControlType(view);
    }

    /**
     * @see AbstractIntegrationService#getInstrumentationPermitted(View)
     */
    public static InstrumentationType getInstrumentationPermitted(View view)
    {
        return getIntegrationService().getInstrumentationPermitted(view);
    }

    /**
     * Keeps null as null, where String.valueOf on a null reference would give the text null
     * instead.
     */
    static String toString(CharSequence value)
    {
        if (value == null)
        {
            return null;
        }
        return String.valueOf(value);
    }

    static String toString(boolean bool)
    {
        return String.valueOf(bool);
    }

    static boolean safeEquals(Object obj1, Object obj2)
    {
        if (obj1 == obj2)
        {
            return true;
        }
        else if ((obj1 == null) || (obj2 == null))
        {
            return false;
        }
        return obj1.equals(obj2);
    }

    /**
     * Each stream is closed independently, so a failing close does not stop the remaining ones.
     */
    static void closeQuietly(OutputStream ... outputStreams)
    {
        for (OutputStream outputStream : outputStreams)
        {
            closeQuietly(outputStream);
        }
    }

    static void closeQuietly(OutputStream outputStream)
    {
        if (outputStream == null)
        {
            return;
        }
        try
        {
            // An IOException from close is swallowed, and nothing reports that the close failed.
            outputStream.close();
        }
        catch (IOException ex)
        {
            // ignore
        }
    }

    static void closeQuietly(HttpURLConnection urlConn)
    {
        if (urlConn == null)
        {
            return;
        }
        // disconnect throws no checked exception, so no catch is needed here.
        urlConn.disconnect();
    }

    static void closeQuietly(InputStream ... inputs)
    {
        for (InputStream input : inputs)
        {
            closeQuietly(input);
        }
    }

    static void closeQuietly(InputStream input)
    {
        if (input == null)
        {
            return;
        }
        try
        {
            input.close();
        }
        catch (IOException ex)
        {
            // ignore
        }
    }

    /**
     * Reads one byte at a time and turns each into a char of the same value, 0 to 255, so
     * multi-byte UTF-8 text is not combined into characters, unlike getString.
     */
    static String readString(InputStream is) throws IOException
    {
        StringBuilder stringBuilder = new StringBuilder();
        char currentReadChar;
        int value;
        while ((value = is.read()) != -1)
        {
            currentReadChar = (char) value;
            stringBuilder.append(currentReadChar);
        }
        return stringBuilder.toString();
    }

    static void delay(long milliseconds)
    {
        try
        {
            // sleep is static and always pauses the current thread; an interrupt ends the wait
            // early and is swallowed, leaving the thread's interrupted status cleared.
            Thread.currentThread().sleep(milliseconds);
        }
        catch (InterruptedException ex)
        {
            // ignore
        }
    }

    private Utils()
    {
        // utility class
    }

    static String[] getDomains(String domains)
    {
        // Null or empty input gives null, not an empty array.
        if ((domains == null) || domains.isEmpty())
        {
            return null;
        }
        // ' a , b' becomes ['a', 'b'] after trimming; trailing commas add nothing because split
        // drops trailing empty strings, but ',,x' yields two empty entries before x.
        String[] domainAry = domains.split(",");
        for (int i = 0; i < domainAry.length; i++)
        {
            domainAry[i] = domainAry[i].trim();
        }
        return domainAry;
    }

    private static String getDomainComponentForUrl(String url)
    {
        // Removes only the text from the first '?' onward; scheme, host, port and path are kept.
        int i = url.indexOf('?');
        if (i != -1)
        {
            url = url.substring(0, i);
        }
        return url;
    }

    static String getDomainForUrl(String url)
    {
        // get rid of query string
        url = getDomainComponentForUrl(url);
        // get rid of protocol://
        int protocolDelimiterIndex = url.indexOf("://");
        if (protocolDelimiterIndex != -1)
        {
            url = url.substring(protocolDelimiterIndex + "://".length());
        }
        // get rid of path
        int firstForwardSlashIndex = url.indexOf('/');
        if (firstForwardSlashIndex != -1)
        {
            url = url.substring(0, firstForwardSlashIndex);
        }
        // get rid of port
        int portDelimiterIndex = url.indexOf(":");
        if (portDelimiterIndex > -1)
        {
            url = url.substring(0, portDelimiterIndex);
        }
        return url;
    }

    static void shareDeviceIdWithWebViewDomains(String[] webViewDomains, String cookieValue) throws Exception
    {
        Utils.getIntegrationService().shareDeviceIdWithWebViewDomains(webViewDomains, cookieValue);
    }

    static void showSessionIdentificationAlert(Activity activity, String title, String body) throws Exception
    {
        Utils.getIntegrationService().showSessionIdentificationAlert(activity, title, body);
    }

    static JSONObject createContentLoadingJsonEvent(String name, boolean isContentEnabled, String contentHints, String interactionPoint, String language,
            ContentPlacement... placements)
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("eventGroup", "Scenario"); //$NON-NLS-1$
            jsonObj.put("eventType", "ContentLoading"); //$NON-NLS-1$
            // getNullSafeJsonValue stores JSONObject.NULL for a null argument, so the key stays
            // present with a JSON null instead of being dropped, as org.json does when put
            // receives null.
            jsonObj.put("ContentName", Utils.getNullSafeJsonValue(name)); //$NON-NLS-1$
            jsonObj.put("ContentEnabled", isContentEnabled); //$NON-NLS-1$
            jsonObj.put("ContentHints", Utils.getNullSafeJsonValue(contentHints)); //$NON-NLS-1$
            jsonObj.put("ContentInteractionPoint", Utils.getNullSafeJsonValue(interactionPoint)); //$NON-NLS-1$
            jsonObj.put("ContentLanguage", Utils.getNullSafeJsonValue(language)); //$NON-NLS-1$
            // toJsonString returns a String, so ContentPlacement holds the array's JSON text as a
            // string value, not a nested array.
            jsonObj.put("ContentPlacement", Utils.toJsonString(placements)); //$NON-NLS-1$
        }
        catch (JSONException ex)
        {
            // unexpected
            throw rethrow(ex);
        }
        // The event becomes the only element of an events array inside a new object.
        return Utils.getPayload(jsonObj);
    }

    public static String toJsonString(ContentPlacement... placements)
    {
        JSONArray ary = new JSONArray();
        // A null placements array yields an empty array, serialised as [].
        if (placements != null)
        {
            for (ContentPlacement placement : placements)
            {
                ary.put(placement.toJson());
            }
        }
        return ary.toString();
    }

    public static Object getNullSafeJsonValue(String jsonValue)
    {
        return (jsonValue == null ? JSONObject.NULL : jsonValue);
    }

    private static JSONObject getPayload(JSONObject ... jsonEvents)
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            JSONArray jsonEventsAry = new JSONArray();
            // The array is attached before it is filled, and events are appended in argument
            // order.
            jsonObj.put("events", jsonEventsAry); //$NON-NLS-1$
            for (JSONObject jsonEvent : jsonEvents)
            {
                jsonEventsAry.put(jsonEvent);
            }
        }
        catch (JSONException ex)
        {
            // unexpected
            throw rethrow(ex);
        }
        return jsonObj;
    }

    public static String getStringFromUtf8Bytes(byte[] utf8Bytes)
    {
        if (utf8Bytes == null)
        {
            return null;
        }
        try
        {
            // If the charset name were not supported, the method returns null instead of throwing,
            // so a null result does not always mean null input.
            return new String(utf8Bytes, "UTF8");
        }
        catch (UnsupportedEncodingException ex)
        {
            // unexpected
            return null;
        }
    }

    public static byte[] getUtf8Bytes(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            // As in getStringFromUtf8Bytes, a null result can come from an unsupported charset
            // name as well as from null input.
            return s.getBytes("UTF8");
        }
        catch (UnsupportedEncodingException ex)
        {
            // unexpected
            return null;
        }
    }

    public static CharSequence getTitleForActivity(Activity activity)
    {
        return getIntegrationService().getTitleForActivity(activity);
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased at runtime, so the checked JSONException passes through
        // callers that do not declare it.
        throw (T) thrown;
    }

    /**
     * Changes only the iteration order of keys(): names b, a and C come back as C, a, b, since
     * uppercase letters sort before lowercase in String order.
     */
    public static class OrderedJSONObject extends JSONObject
    {
        @Override
        public Iterator<String> keys()
        {
            List<String> list = new ArrayList<String>();
            Iterator<String> itr = super.keys();
            while (itr.hasNext())
            {
                list.add(itr.next());
            }
            Collections.sort(list);
            return list.iterator();
        }
    }
}
