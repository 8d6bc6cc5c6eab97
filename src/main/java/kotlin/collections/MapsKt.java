/*
 * Java facade over Kotlin's map helper functions. Each static method forwards its arguments
 * unchanged to either MapsKt__MapsJVMKt or MapsKt__MapsKt and returns that result, and the private
 * constructor keeps the class from being instantiated. Parameters and results use raw Map types,
 * so callers get no generic type checking.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class MapsKt extends MapsKt___MapsKt {
    private MapsKt() {
    }

    /**
     * PublishedApi marks an internal helper that is made callable from public inline code, so its
     * signature has to stay stable for code already compiled against it.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static Map build(@NotNull Map builder) {
        return MapsKt__MapsJVMKt.build(builder);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static Map createMapBuilder(int capacity) {
        return MapsKt__MapsJVMKt.createMapBuilder(capacity);
    }

    @NotNull
    public static Map emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    @PublishedApi
    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    /**
     * The single-pair overload goes to the JVM part and the varargs overload to the common part,
     * so a change in which overload a call site picks also changes which implementation runs.
     */
    @NotNull
    public static Map mapOf(@NotNull Pair pair) {
        return MapsKt__MapsJVMKt.mapOf(pair);
    }

    @NotNull
    public static Map mapOf(@NotNull Pair... pairs) {
        return MapsKt__MapsKt.mapOf(pairs);
    }

    @NotNull
    public static Map plus(@NotNull Map map, @NotNull Map other) {
        return MapsKt__MapsKt.plus(map, other);
    }

    @NotNull
    public static Map toMap(@NotNull Iterable pairs) {
        return MapsKt__MapsKt.toMap(pairs);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static Map toMap(@NotNull Map map) {
        return MapsKt__MapsKt.toMap(map);
    }

    @NotNull
    public static SortedMap toSortedMap(@NotNull Map map, @NotNull Comparator comparator) {
        return MapsKt__MapsJVMKt.toSortedMap(map, comparator);
    }
}
