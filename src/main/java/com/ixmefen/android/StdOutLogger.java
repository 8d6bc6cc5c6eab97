/*
 * Implements the Logger callbacks by writing each event as one standard-output line made of a
 * timestamp, the TAG_NAME tag, a one-letter level and a message. Every public method picks a level
 * (I, V, W or E) and a message prefix, and the private helpers funnel into the four-argument
 * logStdOut. That method is synchronized because every call reuses one date formatter and one
 * Date.
 */
package com.ixmefen.android;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StdOutLogger extends Logger
{
    public static final String TAG_NAME = "CelebrusForAndroid";
    private static final String TEST_STRING = "StdOutLogger";
    /**
     * SimpleDateFormat is not thread-safe, so this instance and date are touched only inside the
     * synchronized logStdOut.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ"); //$NON-NLS-1$
    private final Date date = new Date();

    @Override
    public void logUnlicensedEventDropped()
    {
        logInfo(TAG_NAME, "logUnlicensedEventDropped");
    }

    @Override
    public void logApiCall(String apiCallName)
    {
        logInfo(TAG_NAME, "logApiCall/" + apiCallName);
    }

    @Override
    public void logEventQueued()
    {
        logVerbose(TAG_NAME, "logEventQueued");
    }

    @Override
    public void logQueueAtCapacityEventDropped()
    {
        logError(TAG_NAME, "logQueueAtCapacityEventDropped");
    }

    @Override
    public void logNotInitialized(String url)
    {
        logWarning(TAG_NAME, "logNotInitialized/" + url);
    }

    @Override
    public void logException(Exception ex)
    {
        // getMessage can be null; logStdOut then prints only the timestamp, tag and level before
        // the stack trace.
        logError(TAG_NAME, ex.getMessage(), ex);
    }

    @Override
    public void logUnlicensedApp(String activityName)
    {
        logError(TAG_NAME, "logUnlicensedApp/" + activityName);
    }

    @Override
    public void logDataSent(String url)
    {
        // Logs only the length of url in bytes of the platform default charset, not the url
        // itself; a null url logs 0 bytes and a three-character ASCII url logs 3.
        logVerbose(TAG_NAME, "logDataSent/" + (url == null ? 0 : url.getBytes().length) + " bytes");
    }

    @Override
    public void logInstrumenting(View view)
    {
        logVerbose(TAG_NAME, "logInstrumenting/" + view);
    }

    @Override
    public void logInstrumentationWarning(String warningMessage)
    {
        logWarning(TAG_NAME, "logInstrumentationWarning/" + warningMessage);
    }

    private void logInfo(String tag, String message)
    {
        logStdOut("I", tag, message);
    }

    private void logVerbose(String tag, String message)
    {
        logStdOut("V", tag, message);
    }

    private void logWarning(String tag, String message)
    {
        logStdOut("W", tag, message);
    }

    private void logError(String tag, String message)
    {
        logStdOut("E", tag, message);
    }

    private void logError(String tag, String message, Exception ex)
    {
        logStdOut("E", tag, message, ex);
    }

    private synchronized void logStdOut(String level, String tag, String message)
    {
        logStdOut(level, tag, message, null);
    }

    private synchronized void logStdOut(String level, String tag, String message, Exception ex)
    {
        StringBuilder sb = new StringBuilder();
        // Reusing the one Date avoids an allocation per line; both logStdOut overloads are
        // synchronized, so concurrent calls cannot overwrite it mid-format.
        this.date.setTime(System.currentTimeMillis());
        sb.append(this.format.format(this.date));
        sb.append(" " + tag + " " + level);
        if (message != null)
        {
            sb.append(" " + message);
        }

        System.out.println(sb.toString());
        if (ex != null)
        {
            // printStackTrace writes to standard error, so the trace may interleave differently
            // from the standard-output line printed just above it.
            ex.printStackTrace();
        }
    }

    /**
     * @see com.ixmefen.android.Logger#logCollectionDisabled(java.lang.String)
     */
    @Override
    public void logCollectionDisabled(String collectionDisabledReport)
    {
        logError(TAG_NAME, "logCollectionDisabled/" + collectionDisabledReport);
    }

    public static String getTestString()
    {
        return TEST_STRING;
    }
}
