/*
 * Final unchecked IllegalArgumentException subtype that passes an optional message directly to its
 * superclass.
 */
package io.gallero.sdk.exceptions.tiff;

import org.jetbrains.annotations.Nullable;

public final class UnsupportedFilterException extends IllegalArgumentException {

    public UnsupportedFilterException(@Nullable final String message) {
        super(message);
    }

}
