/*
 * Java facade over Kotlin's range helpers. Each static method forwards unchanged to
 * RangesKt___RangesKt, except rangeTo, which goes to RangesKt__RangesKt, and the class cannot be
 * instantiated. The helpers clamp numbers to bounds and build integer progressions for loops.
 */
package kotlin.ranges;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class RangesKt extends RangesKt___RangesKt {
    private RangesKt() {
    }

    /**
     * Returns the larger of the value and the bound: coerceAtLeast(3, 5) gives 5, and
     * coerceAtLeast(7, 5) gives 7.
     */
    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static double coerceAtMost(double value, double maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * Clamps into the closed range: with bounds 0 and 10, 15 becomes 10 and -2 becomes 0. The
     * Kotlin helper throws IllegalArgumentException when the minimum exceeds the maximum.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * downTo(5, 1) yields 5, 4, 3, 2, 1; when from is below to, the progression is empty.
     */
    @NotNull
    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    public static long coerceIn(long value, @NotNull ClosedRange range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static Comparable coerceIn(@NotNull Comparable value, @NotNull ClosedFloatingPointRange range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static ClosedFloatingPointRange rangeTo(float value, float that) {
        return RangesKt__RangesKt.rangeTo(value, that);
    }

    @NotNull
    public static IntProgression step(@NotNull IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }

    @NotNull
    public static IntRange until(int from, int to) {
        // until excludes the upper end: until(0, 3) yields 0, 1, 2, and until(0, 0) is empty.
        return RangesKt___RangesKt.until(from, to);
    }
}
