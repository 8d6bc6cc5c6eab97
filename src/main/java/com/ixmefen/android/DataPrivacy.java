package com.ixmefen.android;

/**
 * What the app says about the data of an event it sends.
 */
public enum DataPrivacy
{
	/**
	 * Sent only while the session permits personally identifiable information.
	 */
	MAY_CONTAIN_PERSONAL_DATA,
	NO_PERSONAL_DATA;
}
