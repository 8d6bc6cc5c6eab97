// Stand-in for the sign-in SDK's MASLifecycleListener (com.ca.mas, not served): the callbacks the app's listener peer implements.
package com.ca.mas.foundation;

public interface MASLifecycleListener
{
	void onStarted ();

	void onDeviceRegistered ();

	void onAuthenticated ();

	void onDeRegistered ();
}
