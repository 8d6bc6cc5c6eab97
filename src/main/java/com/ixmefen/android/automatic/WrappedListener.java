package com.ixmefen.android.automatic;

/**
 * Marks the listeners the instrumentation installs, so that a view is never wrapped twice and
 * unwrap can put back what the app had.
 */
public interface WrappedListener
{
}
