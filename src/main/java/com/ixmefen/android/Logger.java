/*
 * Base logger whose callbacks all do nothing, so a plain instance drops every message; subclasses
 * such as LogCatLogger override the ones they record.
 */
package com.ixmefen.android;

import android.view.View;

public class Logger
{

	/**
	 * Returns true even here, so callers gated on it still build their messages.
	 */
	public boolean isLoggingEnabled()
	{
		return true;
	}

	public void logUnlicensedEventDropped()
	{
	}

	public void logConfigurationSent(String configuration)
	{
	}

	public void logApiCall(String apiCallMessage)
	{
	}

	public void logEventQueued()
	{
	}

	public void logDataSent(String data)
	{
	}

	public void logQueueAtCapacityEventDropped()
	{
	}

	public void logNotInitialized(String message)
	{
	}

	public void logException(Exception e)
	{
	}

	public void logInstrumenting(View view)
	{
	}

	public void logInstrumentationWarning(String message)
	{
	}

	public void logUnlicensedApp(String licenseKey)
	{
	}

	public void logCollectionDisabled(String reason)
	{
	}

}
