/*
 * Handles one FrameHandlerResult with generic D and E parts, returning a boolean.
 */
package io.gallero.sdk.camera;

import org.jetbrains.annotations.NotNull;

/**
 * For internal use only.
 */
public interface BaseResultHandler<D, E> {

    boolean handle(@NotNull FrameHandlerResult<? extends D, ? extends E> result);
}
