package com.ixmefen.android;

/**
 * The logger in place when none is set: every callback is inherited as a no-op, and messages are
 * not built.
 */
public class NullLogger extends Logger
{
	@Override
	public boolean isLoggingEnabled()
	{
		return false;
	}
}
