package io.gallero.sdk.core.payformscanner.model;

import android.graphics.PointF;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Result item of PayFormScanner.
 */
public final class DetectedForm {

    /**
     * Detected polygon holder.
     */
    @NotNull
    private final List<PointF> polygon;

    /**
     * Detected payment declaration tokens list.
     */
    @NotNull
    private final List<Token> tokens;

    /**
     * Detected form validation flag.
     */
    private final boolean valid;

    /**
     * Relative Point of pattern center in normalized 0-1 range
     */
    @NotNull
    private final PointF patternCenter;

    /**
     * Constructor for Detected Pay Form model.
     *
     * @param polygon a list of PointF holding polygon edges.
     * @param tokens       a list of Part element.
     * @param valid          flag indicates if detection was successfully or not
     * @param patternCenter PointF holding pattern center, origin point of polygon
     */
    public DetectedForm(@Nullable List<? extends PointF> polygon, @Nullable List<? extends Token> tokens, boolean valid, @Nullable PointF patternCenter) {

        super();

        // Null lists become empty lists, so getPolygon and getTokens never return null.
        if (polygon == null) polygon = CollectionsKt.emptyList();
        if (tokens == null) tokens = CollectionsKt.emptyList();

        // The cast only narrows the wildcard type; the given list is stored as is.
        this.polygon = (List<PointF>) polygon;
        this.tokens = (List<Token>) tokens;
        this.valid = valid;
        // A missing pattern center defaults to the point (0, 0).
        this.patternCenter = patternCenter != null ? patternCenter : new PointF();
    }

    @NotNull
    public final PointF getPatternCenter() {
        return patternCenter;
    }

    @NotNull
    public final List<PointF> getPolygon() {
        return polygon;
    }

    @NotNull
    public final List<Token> getTokens() {
        return tokens;
    }

    public final boolean isValid() {
        return valid;
    }
}
