/*
 * Utility for image-relative polygons: a shared whole-image polygon and quarter-turn rotation.
 */
package io.gallero.sdk.util;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Polygons are lists of points in image-relative coordinates (0..1), ordered top-left, top-right,
 * bottom-right, bottom-left.
 */
public final class PolygonHelper {

    /**
     * The polygon covering the whole image.
     */
    @NotNull
    public static final List<PointF> fullPolygon = Collections.unmodifiableList(Arrays.asList(
            new PointF(0f, 0f), new PointF(1f, 0f), new PointF(1f, 1f), new PointF(0f, 1f)));

    private PolygonHelper() {
    }

    @NotNull
    public static List<PointF> getFullPolygon() {
        return fullPolygon;
    }

    /**
     * Turns the polygon with its image by the given clockwise degrees (a multiple of 90) and keeps
     * the corner order, so the first point is the top-left corner again.
     */
    @NotNull
    public static List<PointF> rotatePolygon(@NotNull List<? extends PointF> polygon, int degrees) {
        // Quarter turns in 0..3, also for negative input: -90 gives ((-1 % 4) + 4) % 4 = 3, and
        // 450 gives 1.
        int quarters = ((degrees / 90) % 4 + 4) % 4;
        List<PointF> rotated = new ArrayList<>(polygon.size());
        for (PointF p : polygon) {
            switch (quarters) {
                // Clockwise quarter turn: (x, y) becomes (1 - y, x), so the old top-left (0, 0)
                // moves to (1, 0).
                case 1: rotated.add(new PointF(1f - p.y, p.x)); break;
                case 2: rotated.add(new PointF(1f - p.x, 1f - p.y)); break;
                case 3: rotated.add(new PointF(p.y, 1f - p.x)); break;
                default: rotated.add(new PointF(p.x, p.y));
            }
        }
        if (rotated.size() == 4) {
            // After one turn the list starts with the new top-right. Rotating by one brings the
            // new top-left, last in the list, to the front. Lists of other sizes keep their input
            // order.
            Collections.rotate(rotated, quarters);
        }
        return rotated;
    }
}
