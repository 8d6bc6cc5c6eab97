package com.ixmefen.android;

/**
 * LIVE talks to the collection server; DRY_RUN sends nothing and uses a fixed configuration.
 */
public enum OperationalMode
{
	LIVE,
	DRY_RUN;

	public boolean isDryRun()
	{
		return this == DRY_RUN;
	}
}
