package com.ixmefen.android;

/**
 * How an event was captured: by a call the app made, or by the automatic instrumentation.
 */
public enum DataCaptureType
{
	MANUAL,
	AUTOMATIC;

	public boolean isAutomatic()
	{
		return this == AUTOMATIC;
	}
}
