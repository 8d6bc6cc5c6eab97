/*
 * Hook for instrumenting an object passed as a plain Object; the result tells whether it was
 * handled.
 */
package com.ixmefen.android.automatic;

public interface RefelectedAutoinstrumentationImpl {
    boolean instrument(Object o);
}
