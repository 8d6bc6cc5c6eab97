// Stand-in for the sign-in SDK's MASProgressListener (com.ca.mas, not served): the callbacks the app's listener peers implement.
package com.ca.mas.foundation;

public interface MASProgressListener
{
	void onProgress (String progress);

	void onComplete ();

	void onError (com.ca.mas.core.error.MAGError error);
}
