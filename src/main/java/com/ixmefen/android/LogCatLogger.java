/*
 * Sends the Logger callbacks to Android logcat under the single tag TAG_NAME, with a level chosen
 * per callback: verbose for queue, send and instrumenting traffic, info for API calls and
 * unlicensed drops, and warn or error for problems.
 */
package com.ixmefen.android;

import android.util.Log;
import android.view.View;

/**
 * logConfigurationSent and isLoggingEnabled are not overridden, so configuration sends log nothing
 * and logging stays enabled.
 */
public class LogCatLogger extends Logger
{

	public static final String TAG_NAME = "CelebrusForAndroid";

	@Override
	public void logUnlicensedEventDropped()
	{
		Log.i(TAG_NAME, "logUnlicensedEventDropped");
	}

	@Override
	public void logApiCall(String apiCallMessage)
	{
		Log.i(TAG_NAME, "logApiCall/" + apiCallMessage);
	}

	@Override
	public void logEventQueued()
	{
		Log.v(TAG_NAME, "logEventQueued");
	}

	@Override
	public void logDataSent(String data)
	{
		// Only the payload size is logged, counted in bytes in the platform default charset; a
		// null payload logs 0 bytes.
		Log.v(TAG_NAME, "logDatatSent " + (data == null ? 0 : data.getBytes().length) + " bytes");
	}

	@Override
	public void logQueueAtCapacityEventDropped()
	{
		Log.e(TAG_NAME, "logQueueAtCapacityEventDropped");
	}

	@Override
	public void logNotInitialized(String message)
	{
		Log.w(TAG_NAME, "logCsaNotInitialized/" + message);
	}

	@Override
	public void logException(Exception e)
	{
		Log.e(TAG_NAME, e.getMessage(), e);
	}

	@Override
	public void logInstrumenting(View view)
	{
		Log.v(TAG_NAME, "logInstrumenting/" + view.toString());
	}

	@Override
	public void logInstrumentationWarning(String message)
	{
		Log.w(TAG_NAME, "logInstrumentationWarning/" + message);
	}

	@Override
	public void logUnlicensedApp(String licenseKey)
	{
		Log.e(TAG_NAME, "logUnlicensedApp/" + licenseKey);
	}

	@Override
	public void logCollectionDisabled(String reason)
	{
		Log.e(TAG_NAME, "logCollectionDisabled/" + reason);
	}
}
