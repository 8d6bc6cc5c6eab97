/*
 * Unchecked UnsupportedOperationException subtype that passes its optional message straight to the
 * superclass.
 */
package io.gallero.sdk.exceptions.base;

import org.jetbrains.annotations.Nullable;

public final class SdkInjectionException extends UnsupportedOperationException {
    public SdkInjectionException(@Nullable  final String message) {
        super(message);
    }
}
