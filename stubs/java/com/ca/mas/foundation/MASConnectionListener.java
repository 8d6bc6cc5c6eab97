// Stand-in for the sign-in SDK's MASConnectionListener (com.ca.mas, not served): the callbacks the app's listener peers implement.
package com.ca.mas.foundation;

public interface MASConnectionListener
{
	void onObtained (java.net.HttpURLConnection connection);

	void onConnected (java.net.HttpURLConnection connection);
}
