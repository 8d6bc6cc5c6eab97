package com.ixmefen.android;

/**
 * When queued events may be sent. REAL_TIME sends as soon as it can; PERIODIC opens a send window
 * every batched frequency duration; ON_DEMAND sends only in the window that sendEventsNow opens.
 */
public enum Communications
{
	REAL_TIME,
	PERIODIC,
	ON_DEMAND;

	public boolean isLive()
	{
		return this == REAL_TIME;
	}

	public boolean isPeriodic()
	{
		return this == PERIODIC;
	}
}
