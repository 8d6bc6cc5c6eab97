/*
 * Keeps a detected line's two endpoints as passed in and hands back the same PointF objects, which
 * are not copied and so stay mutable.
 */
package io.gallero.sdk.core.contourdetector;

import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;

/**
 * A detected line from start to end, in image-relative coordinates (0..1).
 */
public final class Line2D {

    @NotNull private final PointF start;
    @NotNull private final PointF end;

    public Line2D(@NotNull PointF start, @NotNull PointF end) {
        this.start = start;
        this.end = end;
    }

    @NotNull
    public PointF getStart() {
        return start;
    }

    @NotNull
    public PointF getEnd() {
        return end;
    }
}
