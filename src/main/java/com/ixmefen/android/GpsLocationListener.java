package com.ixmefen.android;

/**
 * Told the device's location once a fix is known.
 */
public interface GpsLocationListener
{
	void location(double latitude, double longitude);
}
