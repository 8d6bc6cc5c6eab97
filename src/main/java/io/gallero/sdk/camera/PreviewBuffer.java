package io.gallero.sdk.camera;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * For internal use only.
 *
 * This interface is being used by FrameHandlers to access internal Preview Buffer.
 */
public interface PreviewBuffer {

    /**
     * Returns null when no handler of the requested class is attached.
     */
    @Nullable
    <T extends FrameHandler> T getAttachedFrameHandler(@NotNull Class<T> clazz);

    void addFrameHandler(@NotNull FrameHandler handler);

    void removeFrameHandler(@NotNull FrameHandler handler);
}
