package com.ixmefen.android.automatic;

/**
 * Options of AutoInstrumentApiLevel14.instrument: ORIENTATION reports orientation changes from
 * the sensors; WEBVIEW_SESSION_SHARING binds the app bridge into the activities' web views.
 */
public enum InstrumentationOption
{
	ORIENTATION,
	WEBVIEW_SESSION_SHARING;

	public static boolean hasValue(InstrumentationOption value, InstrumentationOption... options)
	{
		if (options == null)
			return false;
		for (InstrumentationOption option : options)
		{
			if (option == value)
				return true;
		}
		return false;
	}
}
