package com.ixmefen.android;

/**
 * What automatic instrumentation may do on a view (AbstractIntegrationService.getInstrumentationPermitted):
 * ALL instruments it; NONE leaves it, and for a view group its children, alone.
 */
public enum InstrumentationType
{
	ALL,
	NONE;
}
