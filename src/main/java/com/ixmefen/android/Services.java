package com.ixmefen.android;

/**
 * Abstraction of the Android runtime.
 *
 */
public abstract class Services
{

	/**
	 * Detects if the device has a live Internet connection.
	 *
	 * @return <code>true</code> if the device has a live Internet connection.
	 */
	abstract boolean isOnline();

	/**
	 * Requests that the given listener be notified if the device online status changes.
	 *
	 * @param connectivityListener ConnectivityListener
	 */
	abstract void setConnectivityChangeCallback(ConnectivityListener connectivityListener);

	/**
	 * Requests a one-time notification of the device's current location.
	 *
	 * @param locationListener GpsLocationListener
	 */
	abstract void setOneTimeLocationCallback(GpsLocationListener locationListener);

	/**
	 * Retrieves the value associated with a specific key.
	 *
	 * @param key Key
	 * @return Previously set value or <code>null</code> if the key was not found.
	 */
	abstract String getPersistedValue0(String key);

	/* package */ final String getPersistedValue(String key)
	{
		// This method is final, so subclasses cannot change the null handling and must implement
		// getPersistedValue0 instead.
		String value = getPersistedValue0(key);
		// A missing key comes back as "", so callers cannot tell a missing key from a stored empty
		// string.
		if (value == null)
		{
			return "";
		}
		return value;
	}

	/**
	 * Stores a value associated with a key.
	 *
	 * @param key Key
	 * @param value String
	 */
	 abstract void putPersistedValue(String key, String value);

	 /**
	  * Performs Base64 encoding.
	  *
	  * @param value String
	  * @return Base64 encoded String
	  */
	 public abstract String base64Encode(String value);

	 /**
	  * Performs URL safe Base64 encoding.
	  * @param value String
	  * @return Base64 encoded String
	  */
	 public abstract String base64EncodeUrlSafe(String value);

	 /**
	  * Performs Base64 decoding.
	  *
	  * @param value String
	  * @return Base64 decoded String
	  */
	 public abstract String base64Decode(String value);

	 /**
	  * Performs Base64 decoding of a URL_SAFE String.
	  *
	  * @param value String
	  * @return Base64 decoded String
	  */
	 public abstract String base64DecodeUrlSafe(String value);

      /**
       * Returns the name of the bundle that is used to deploy the parent application
       * to the device.
       *
       * @return Application package name
       */
      abstract String getAppName();

      /**
       * Returns the user-recognizable name of the parent application.
       *
       * @return Application name
       */
      abstract String getAppTitle();

      /**
       * Shuts down the services.
       */
      abstract void shutdown();

    /**
     * Gets the referring mobile application (if it exists) associated with a mobile application.
     *
     * @return the name of the referring mobile application
     */
     abstract String getReferrer();

    /**
     * Queues an action to run on the UI thread.
     *
     * @param action the Runnable that represents the action to run on the UI thread.
     */
    abstract void runOnUiThread(Runnable action);

    /**
     * Gets the current connection type.
     *
     * @return the name of the current connection type.
     */
    abstract String getConnectionType();

}
