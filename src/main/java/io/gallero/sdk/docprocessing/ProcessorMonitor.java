/*
 * Generic callback that receives a processed value and may throw IOException.
 */
package io.gallero.sdk.docprocessing;

import java.io.IOException;

public interface ProcessorMonitor<T> {
    void onProcessed(T value) throws IOException;
}
