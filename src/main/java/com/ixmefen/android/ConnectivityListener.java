package com.ixmefen.android;

/**
 * Told the device's online status each time it is reported.
 */
public interface ConnectivityListener
{
	void connectivityStatus(boolean isOnline);
}
