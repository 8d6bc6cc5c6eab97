/*
 * Static array helpers for searching, comparing for equality, filling and sorting int, long,
 * double and Object arrays, where some sorts also return a permutation map. Primitive arrays are
 * sorted in place by sort1, a quicksort that picks a median pivot and does a three-way partition,
 * with insertion sort for runs under seven. When a map is given, each swap also moves the matching
 * map entry. Double sorting goes through sort2, which packs NaNs at the front and handles negative
 * zero around sort1. Object arrays are merge sorted between a clone and the array, with
 * comparisons routed through the private compare, whose ordering depends on an optional comparator
 * and the array size.
 */
package com.ixmefen.applet;

import java.util.Comparator;

public class Arrays
{
    /**
     * Shared comparator that compare falls back to for strings in arrays of up to 10000 elements,
     * and always for the public two-argument compare.
     */
    public static final Comparator<String> NATURAL_ORDER_STRING_COMPARATOR = new NaturalOrderStringComparator();

    /**
     * Returns true only when every element of values equals some element of array, checked from
     * the last value back and stopping at the first miss; an empty values array gives true.
     * Matching goes through indexOf, so a null element in array throws when it is reached.
     */
    public static boolean contains(Object[] array, Object[] values) {
        int i = values.length - 1;
        while (i >= 0) {
            if (indexOf(array, values[i]) != -1) {
                --i;
            }
            else {
                return false;
            }
        }
        return true;
    }

    /**
     * The same reference, including both null, counts as equal, and exactly one null counts as
     * unequal; otherwise lengths must match and each pair must match, where two nulls match and a
     * non-null element is tested with its own equals.
     */
    public static boolean equals(Object[] array, Object[] other) {
        if (array == other) {
            return true;
        }
        if (array == null || other == null) {
            return false;
        }
        final int length = array.length;
        if (other.length != length) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            final Object element = array[i];
            final Object otherElement = other[i];
            if (((element == null) ? (otherElement != null) : (!element.equals(otherElement)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same null and length rules as the Object version, comparing elements with !=.
     */
    public static boolean equals(boolean[] array, boolean[] other) {
        if (array == other) {
            return true;
        }
        if (array == null || other == null) {
            return false;
        }
        final int length = array.length;
        if (other.length != length) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            if (array[i] != other[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Byte counterpart of the boolean version above.
     */
    public static boolean equals(byte[] array, byte[] other) {
        if (array == other) {
            return true;
        }
        if (array == null || other == null) {
            return false;
        }
        final int length = array.length;
        if (other.length != length) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            if (array[i] != other[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts array ascending in place through sort2 and returns, for each sorted position, the
     * index that element had before sorting. Example: [3.0, 1.0, 2.0] becomes [1.0, 2.0, 3.0] with
     * map [1, 2, 0].
     */
    public static int[] sortWithMap(final double[] array) {
        final int length = array.length;
        // The map starts as the identity, so each swap during the sort carries the original index
        // along with its value.
        final int[] map = new int[length];
        for (int i = length - 1; i >= 0; --i) {
            map[i] = i;
        }
        sort2(array, 0, array.length, map);
        return map;
    }

    /**
     * Same as the double version, but sorts with the int sort1 that keeps the map in step.
     */
    public static int[] sortWithMap(final int[] array) {
        final int length = array.length;
        final int[] map = new int[length];
        for (int i = length - 1; i >= 0; --i) {
            map[i] = i;
        }
        sort1(array, 0, array.length, map);
        return map;
    }

    /**
     * Binary search over an ascending array; with duplicates it returns whichever matching index
     * it reaches first. When key is absent, low ends at the insertion point and the result is
     * -(low + 1), always negative. Example: searching 4 in [1, 3, 5] ends with low = 2 and returns
     * -3.
     */
    public static int binarySearch(final int[] array, final int key) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            final int mid = (low + high) / 2;
            final int midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            }
            else {
                // Only reached with midValue >= key, so <= here means equal.
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Returns which of a, b and c holds the median of the three values. Example: values 5, 1, 3
     * take the outer else branch; 1 > 3 fails and 5 > 3 holds, so c is returned.
     */
    private static int med3(final int[] array, final int a, final int b, final int c) {
        return (array[a] < array[b]) ? ((array[b] < array[c]) ? b : ((array[a] < array[c]) ? c : a)) : ((array[b] > array[c]) ? b : ((array[a] > array[c]) ? c : a));
    }

    /**
     * In-place quicksort of array[offset, offset + length) with no map, used by the int sort
     * overloads.
     */
    private static void sort1(final int[] array, final int offset, final int length) {
        // Runs of fewer than seven are insertion sorted by moving each element left while its
        // neighbour is larger.
        if (length < 7) {
            for (int i = offset; i < length + offset; ++i) {
                for (int j = i; j > offset && array[j - 1] > array[j]; --j) {
                    swap(array, j, j - 1);
                }
            }
            return;
        }
        // Exactly 7 elements use the middle one as pivot, 8 to 40 use the median of first, middle
        // and last, and more than 40 use a median of three medians. For offset 0 and length 100,
        // step is 12, so the medians come from 0/12/24, 38/50/62 and 75/87/99 before the final
        // med3.
        int middle = offset + length / 2;
        if (length > 7) {
            int last = offset + length - 1;
            int first;
            if (length > 40) {
                final int step = length / 8;
                first = med3(array, offset, offset + step, offset + 2 * step);
                middle = med3(array, middle - step, middle, middle + step);
                last = med3(array, last - 2 * step, last - step, last);
            }
            else {
                first = offset;
            }
            middle = med3(array, first, middle, last);
        }
        final int pivot = array[middle];
        final int end = offset + length;
        int lowEqual = offset;
        int low = lowEqual;
        int high = end - 1;
        int highEqual = high;
        // Three-way partition: values equal to the pivot are gathered at both ends
        while (true) {
            // Scans right over values <= pivot; each value equal to the pivot is swapped into the
            // left equal block, which grows up from offset.
            for (; low <= high && array[low] <= pivot; ++low) {
                if (array[low] == pivot) {
                    swap(array, lowEqual, low);
                    ++lowEqual;
                }
            }
            // Scans left over values >= pivot, parking values equal to the pivot in the right
            // equal block, which grows down from end - 1.
            for (; high >= low && array[high] >= pivot; --high) {
                if (array[high] == pivot) {
                    swap(array, high, highEqual);
                    --highEqual;
                }
            }
            // Crossed scans mean every element has been classified.
            if (low > high) {
                break;
            }
            // Here array[low] > pivot and array[high] < pivot, so swapping them lets both scans
            // continue.
            swap(array, low, high);
            ++low;
            --high;
        }
        // Layout is now [equal | less | greater | equal]. Moving the left equal block next to low
        // only needs the smaller of the two block sizes swapped, since order within each block
        // does not matter. Example: 2 equal values and 5 smaller ones need only 2 swaps.
        final int lessCount = low - lowEqual;
        final int min = Math.min(lowEqual - offset, lessCount);
        vecswap(array, offset, low - min, min);
        // greaterCount is the size of the greater block and end - highEqual - 1 is the size of the
        // right equal block; again only the smaller count is swapped.
        final int greaterCount = highEqual - high;
        final int min2 = Math.min(greaterCount, end - highEqual - 1);
        vecswap(array, low, end - min2, min2);
        // Pivot-equal values now sit in their final place between the two blocks, so only the less
        // and greater runs recurse.
        if (lessCount > 1) {
            sort1(array, offset, lessCount);
        }
        if (greaterCount > 1) {
            sort1(array, end - greaterCount, greaterCount);
        }
    }

    /**
     * Throws IllegalArgumentException when fromIndex > toIndex, otherwise
     * ArrayIndexOutOfBoundsException for a negative fromIndex or a toIndex past arrayLength; an
     * empty range with fromIndex == toIndex passes.
     */
    private static void rangeCheck(final int arrayLength, final int fromIndex, final int toIndex) {
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex(" + fromIndex + ") > toIndex(" + toIndex + ")");
        }
        if (fromIndex < 0) {
            throw new ArrayIndexOutOfBoundsException(fromIndex);
        }
        if (toIndex > arrayLength) {
            throw new ArrayIndexOutOfBoundsException(toIndex);
        }
    }

    private static void swap(final int[] array, final int i, final int j) {
        final int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    /**
     * Swaps count pairs (i, j), (i + 1, j + 1) and so on, moving a whole block after partitioning.
     */
    private static void vecswap(final int[] array, int i, int j, final int count) {
        for (int k = 0; k < count; ++k, ++i, ++j) {
            swap(array, i, j);
        }
    }

    public static void sort(final int[] array) {
        sort1(array, 0, array.length);
    }

    /**
     * Sorts only array[fromIndex, toIndex), with the bounds checked before anything moves.
     */
    public static void sort(final int[] array, final int fromIndex, final int toIndex) {
        rangeCheck(array.length, fromIndex, toIndex);
        sort1(array, fromIndex, toIndex - fromIndex);
    }

    public static void sort(final double[] array) {
        // No map is wanted, so null is passed down and swaps touch only the values.
        sort2(array, 0, array.length, null);
    }

    /**
     * Uses inclusive bounds 0 and length - 1; an empty array gives low 0 > high -1 and returns -1.
     */
    public static int binarySearch(final double[] array, final double key) {
        return binarySearch(array, key, 0, array.length - 1);
    }

    /**
     * NaN counts as smallest, as sort puts it first. Equal values fall back to their bit
     * patterns, so -0.0 sorts before 0.0.
     */
    private static int binarySearch(final double[] array, final double key, int low, int high) {
        while (low <= high) {
            // Computing the midpoint as low + (high - low) / 2 keeps it from overflowing int for
            // large indices.
            final int mid = low + (high - low) / 2;
            final double midValue = array[mid];
            final int cmp;
            if (midValue < key) {
                cmp = -1;
            }
            else if (midValue > key) {
                cmp = 1;
            }
            else if (midValue != midValue) {
                // NaN comes first, matching the order sort leaves
                cmp = (key != key) ? 0 : -1;
            }
            else if (key != key) {
                cmp = 1;
            }
            else {
                // Equal values are ordered by their bit patterns (-0.0, 0.0)
                final long midBits = Double.doubleToLongBits(midValue);
                final long keyBits = Double.doubleToLongBits(key);
                cmp = (midBits == keyBits) ? 0 : ((midBits < keyBits) ? -1 : 1);
            }
            // A negative cmp means mid is below key, so the search goes right; zero is a hit.
            if (cmp < 0) {
                low = mid + 1;
            }
            else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // Same -(insertion point + 1) encoding as the int search.
        return -(low + 1);
    }

    private static void vecswap(final double[] array, int i, int j, final int count, final int[] map) {
        for (int k = 0; k < count; ++k, ++i, ++j) {
            swap(array, i, j, map);
        }
    }

    private static void vecswap(final int[] array, int i, int j, final int count, final int[] map) {
        for (int k = 0; k < count; ++k, ++i, ++j) {
            swap(array, i, j, map);
        }
    }

    private static int med3(final double[] array, final int a, final int b, final int c) {
        return (array[a] < array[b]) ? ((array[b] < array[c]) ? b : ((array[a] < array[c]) ? c : a)) : ((array[b] > array[c]) ? b : ((array[a] > array[c]) ? c : a));
    }

    /**
     * Double counterpart of the int quicksort with map, ordering by < and ==. sort2 must first
     * have moved NaNs out of the range, and -0.0 and 0.0 compare as equal here.
     */
    private static void sort1(final double[] array, final int offset, final int length, final int[] map) {
        if (length < 7) {
            for (int i = offset; i < length + offset; ++i) {
                for (int j = i; j > offset && array[j - 1] > array[j]; --j) {
                    swap(array, j, j - 1, map);
                }
            }
            return;
        }
        int middle = offset + length / 2;
        if (length > 7) {
            int last = offset + length - 1;
            int first;
            if (length > 40) {
                final int step = length / 8;
                first = med3(array, offset, offset + step, offset + 2 * step);
                middle = med3(array, middle - step, middle, middle + step);
                last = med3(array, last - 2 * step, last - step, last);
            }
            else {
                first = offset;
            }
            middle = med3(array, first, middle, last);
        }
        final double pivot = array[middle];
        final int end = offset + length;
        int lowEqual = offset;
        int low = lowEqual;
        int high = end - 1;
        int highEqual = high;
        while (true) {
            for (; low <= high && array[low] <= pivot; ++low) {
                if (array[low] == pivot) {
                    swap(array, lowEqual, low, map);
                    ++lowEqual;
                }
            }
            for (; high >= low && array[high] >= pivot; --high) {
                if (array[high] == pivot) {
                    swap(array, high, highEqual, map);
                    --highEqual;
                }
            }
            if (low > high) {
                break;
            }
            swap(array, low, high, map);
            ++low;
            --high;
        }
        // Same block layout and minimal block swaps as the int version.
        final int lessCount = low - lowEqual;
        final int min = Math.min(lowEqual - offset, lessCount);
        vecswap(array, offset, low - min, min, map);
        final int greaterCount = highEqual - high;
        final int min2 = Math.min(greaterCount, end - highEqual - 1);
        vecswap(array, low, end - min2, min2, map);
        if (lessCount > 1) {
            sort1(array, offset, lessCount, map);
        }
        if (greaterCount > 1) {
            sort1(array, end - greaterCount, greaterCount, map);
        }
    }

    /**
     * Swaps two values and, when map is non-null, the two matching map entries, so map[k] keeps
     * the original index of the value now at k.
     */
    private static void swap(final int[] array, final int i, final int j, final int[] map) {
        final int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
        if (map != null) {
            final int mapTemp = map[i];
            map[i] = map[j];
            map[j] = mapTemp;
        }
    }

    private static void swap(final double[] array, final int i, final int j, final int[] map) {
        final double temp = array[i];
        array[i] = array[j];
        array[j] = temp;
        if (map != null) {
            final int mapTemp = map[i];
            map[i] = map[j];
            map[j] = mapTemp;
        }
    }

    // Moves NaNs to the front and turns -0.0 into 0.0 before sorting, then puts the negative zeros back
    private static void sort2(final double[] array, int from, final int to, final int[] map) {
        // Bit pattern used to tell -0.0 apart, since -0.0 == 0.0 is true.
        final long negativeZeroBits = Double.doubleToLongBits(-0.0);
        int i = to - 1;
        int negativeZeros = 0;
        // Walks from the end down to from; from rises as NaNs are packed at the front, so the loop
        // ends once i meets the NaN block.
        while (i >= from) {
            final double value = array[i];
            if (value != value) {
                if (map != null) {
                    final int mapTemp = map[i];
                    map[i] = map[from];
                    map[from] = mapTemp;
                }
                // The value at from moves into slot i and i is not decreased, so that moved value
                // is checked next; when i == from, the NaN stays and from passes i.
                array[i] = array[from];
                array[from] = Double.NaN;
                ++from;
                continue;
            }
            // -0.0 is stored as 0.0 for the sort and counted, so it can be put back afterwards.
            if (value == 0.0 && Double.doubleToLongBits(value) == negativeZeroBits) {
                array[i] = 0.0;
                ++negativeZeros;
            }
            --i;
        }
        // Only the non-NaN part of the range is sorted.
        sort1(array, from, to - from, array == null ? null : map);
        if (negativeZeros != 0) {
            // At least one -0.0 was rewritten to 0.0, so the search lands on some zero.
            int zero = binarySearch(array, 0.0, from, to - 1);
            // Steps back to just before the first zero; NaN != 0.0, so the walk stops at the NaN
            // block or at -1.
            while (--zero >= 0 && array[zero] == 0.0) {
            }
            // The first negativeZeros zeros become -0.0, placing them before the 0.0 values.
            // Example: [1.0, -0.0, NaN, 0.0] ends as [NaN, -0.0, 0.0, 1.0].
            for (int k = 0; k < negativeZeros; ++k) {
                ++zero;
                array[zero] = -0.0;
            }
        }
    }

    /**
     * Linear search from the end, so with duplicates the highest matching index is returned; -1
     * when absent.
     */
    public static int indexOf(final int[] array, final int value) {
        for (int i = array.length - 1; i >= 0; --i) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the highest index whose string equals s ignoring case, or -1; a null element throws
     * when reached.
     */
    public static int caseInsensitiveIndexOf(final String[] array, final String s) {
        for (int i = array.length - 1; i >= 0; --i) {
            if (array[i].equalsIgnoreCase(s)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Calls each element's equals with o as the argument, so o may be null but a null element
     * throws when reached.
     */
    public static int indexOf(final Object[] array, final Object o) {
        for (int i = array.length - 1; i >= 0; --i) {
            if (array[i].equals(o)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each fill overload sets every slot to the given value.
     */
    public static void fill(final double[] array, final double value) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = value;
        }
    }

    /**
     * The same reference goes into every slot.
     */
    public static void fill(final Object[] array, final Object o) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = o;
        }
    }

    public static void fill(final long[] array, final long value) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = value;
        }
    }

    public static void fill(final int[] array, final int value) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = value;
        }
    }

    public static void fill(final boolean[] array, final boolean b) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = b;
        }
    }

    /**
     * Same search and result encoding as the int version.
     */
    public static int binarySearch(final long[] array, final long key) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            final int mid = (low + high) / 2;
            final long midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            }
            else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Compares with no comparator and size -1, so the array must be ascending under that default
     * ordering, with strings in natural order. Result encoding matches the int version.
     */
    public static int binarySearch(final Object[] array, final Object o) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            final int mid = (low + high) / 2;
            final int compare = compare(array[mid], o);
            if (compare < 0) {
                low = mid + 1;
            }
            else {
                if (compare <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Merge sort between a clone and the array itself; the array ends sorted, and equal elements
     * keep their order. The length is passed as size, which chooses the string ordering in
     * compare.
     */
    public static void sort(final Object[] array) {
        mergeSort((Object[])array.clone(), array, 0, array.length, null, null, null, array.length);
    }

    /**
     * With a non-null comparator, every comparison goes to it and the size rule in compare does
     * not apply.
     */
    public static void sort(final Object[] array, final Comparator<?> comparator) {
        mergeSort((Object[])array.clone(), array, 0, array.length, null, null, comparator, array.length);
    }

    public static int[] sortWithMap(final Object[] array) {
        return sortWithMap(array, null);
    }

    /**
     * source and sourceMap are copies that mergeSort uses as buffers; array and map receive the
     * result, with map[k] the original index of the element now at k.
     */
    public static int[] sortWithMap(final Object[] array, final Comparator<?> comparator) {
        final Object[] source = (Object[])array.clone();
        final int length = array.length;
        final int[] map = new int[length];
        for (int i = length - 1; i >= 0; --i) {
            map[i] = i;
        }
        // sourceMap must start as the same identity as map, because merge levels alternate between
        // the two.
        final int[] sourceMap = (int[])map.clone();
        mergeSort(source, array, 0, array.length, sourceMap, map, comparator, array.length);
        return map;
    }

    /**
     * Uses the long quicksort, passing null so swaps skip the map.
     */
    public static void sort(final long[] array) {
        sort1(array, 0, array.length, null);
    }

    public static int[] sortWithMap(final long[] array) {
        final int length = array.length;
        final int[] map = new int[length];
        for (int i = length - 1; i >= 0; --i) {
            map[i] = i;
        }
        sort1(array, 0, array.length, map);
        return map;
    }

    /**
     * Int quicksort that also permutes map, with the same pivot choice and partition as the
     * map-free version above.
     */
    private static void sort1(final int[] array, final int offset, final int length, final int[] map) {
        if (length < 7) {
            for (int i = offset; i < length + offset; ++i) {
                for (int j = i; j > offset && array[j - 1] > array[j]; --j) {
                    swap(array, j, j - 1, map);
                }
            }
            return;
        }
        int middle = offset + length / 2;
        if (length > 7) {
            int last = offset + length - 1;
            int first;
            if (length > 40) {
                final int step = length / 8;
                first = med3(array, offset, offset + step, offset + 2 * step);
                middle = med3(array, middle - step, middle, middle + step);
                last = med3(array, last - 2 * step, last - step, last);
            }
            else {
                first = offset;
            }
            middle = med3(array, first, middle, last);
        }
        final long pivot = array[middle];
        final int end = offset + length;
        int lowEqual = offset;
        int low = lowEqual;
        int high = end - 1;
        int highEqual = high;
        while (true) {
            for (; low <= high && array[low] <= pivot; ++low) {
                if (array[low] == pivot) {
                    swap(array, lowEqual, low, map);
                    ++lowEqual;
                }
            }
            for (; high >= low && array[high] >= pivot; --high) {
                if (array[high] == pivot) {
                    swap(array, high, highEqual, map);
                    --highEqual;
                }
            }
            if (low > high) {
                break;
            }
            swap(array, low, high, map);
            ++low;
            --high;
        }
        final int lessCount = low - lowEqual;
        final int min = Math.min(lowEqual - offset, lessCount);
        vecswap(array, offset, low - min, min, map);
        final int greaterCount = highEqual - high;
        final int min2 = Math.min(greaterCount, end - highEqual - 1);
        vecswap(array, low, end - min2, min2, map);
        if (lessCount > 1) {
            sort1(array, offset, lessCount, map);
        }
        if (greaterCount > 1) {
            sort1(array, end - greaterCount, greaterCount, map);
        }
    }

    /**
     * Long counterpart of the mapping quicksort.
     */
    private static void sort1(final long[] array, final int offset, final int length, final int[] map) {
        if (length < 7) {
            for (int i = offset; i < length + offset; ++i) {
                for (int j = i; j > offset && array[j - 1] > array[j]; --j) {
                    swap(array, j, j - 1, map);
                }
            }
            return;
        }
        int middle = offset + length / 2;
        if (length > 7) {
            int last = offset + length - 1;
            int first;
            if (length > 40) {
                final int step = length / 8;
                first = med3(array, offset, offset + step, offset + 2 * step);
                middle = med3(array, middle - step, middle, middle + step);
                last = med3(array, last - 2 * step, last - step, last);
            }
            else {
                first = offset;
            }
            middle = med3(array, first, middle, last);
        }
        final long pivot = array[middle];
        final int end = offset + length;
        int lowEqual = offset;
        int low = lowEqual;
        int high = end - 1;
        int highEqual = high;
        while (true) {
            for (; low <= high && array[low] <= pivot; ++low) {
                if (array[low] == pivot) {
                    swap(array, lowEqual, low, map);
                    ++lowEqual;
                }
            }
            for (; high >= low && array[high] >= pivot; --high) {
                if (array[high] == pivot) {
                    swap(array, high, highEqual, map);
                    --highEqual;
                }
            }
            if (low > high) {
                break;
            }
            swap(array, low, high, map);
            ++low;
            --high;
        }
        final int lessCount = low - lowEqual;
        final int min = Math.min(lowEqual - offset, lessCount);
        vecswap(array, offset, low - min, min, map);
        final int greaterCount = highEqual - high;
        final int min2 = Math.min(greaterCount, end - highEqual - 1);
        vecswap(array, low, end - min2, min2, map);
        if (lessCount > 1) {
            sort1(array, offset, lessCount, map);
        }
        if (greaterCount > 1) {
            sort1(array, end - greaterCount, greaterCount, map);
        }
    }

    private static void vecswap(final long[] array, int i, int j, final int count, final int[] map) {
        for (int k = 0; k < count; ++k, ++i, ++j) {
            swap(array, i, j, map);
        }
    }

    private static int med3(final long[] array, final int a, final int b, final int c) {
        return (array[a] < array[b]) ? ((array[b] < array[c]) ? b : ((array[a] < array[c]) ? c : a)) : ((array[b] > array[c]) ? b : ((array[a] > array[c]) ? c : a));
    }

    private static void swap(final long[] array, final int i, final int j, final int[] map) {
        final long temp = array[i];
        array[i] = array[j];
        array[j] = temp;
        if (map != null) {
            final int mapTemp = map[i];
            map[i] = map[j];
            map[j] = mapTemp;
        }
    }

    /**
     * Sorts dest[low, high) using source as a buffer that starts with the same elements. Each
     * recursion level swaps the roles of source and dest, and of the maps, so both halves end
     * sorted in source and the merge writes them into dest. Example: low 0 and high 10 sort [0, 5)
     * and [5, 10) into source, then merge.
     */
    private static void mergeSort(final Object[] source, final Object[] dest, int low, final int high, final int[] sourceMap, final int[] destMap, final Comparator comparator, final int size) {
        if (high - low < 7) {
            for (int i = low; i < high; ++i) {
                // Elements are swapped with their neighbour only when compare gives > 0, so equal
                // elements never pass each other.
                for (int j = i; j > low && compare(dest[j - 1], dest[j], comparator, size) > 0; --j) {
                    swap(dest, j, j - 1, destMap);
                }
            }
            return;
        }
        final int mid = (low + high) / 2;
        mergeSort(dest, source, low, mid, destMap, sourceMap, comparator, size);
        mergeSort(dest, source, mid, high, destMap, sourceMap, comparator, size);
        int p = low;
        int q = mid;
        for (; low < high; ++low) {
            // The right half is taken only when it has elements left and either the left half is
            // used up or its head is strictly greater; ties take the left element, which keeps the
            // sort stable.
            if (q < high && (p >= mid || compare(source[p], source[q], comparator, size) > 0)) {
                // destMap moves with the element, so the map stays aligned with dest.
                if (destMap != null) {
                    destMap[low] = sourceMap[q];
                }
                dest[low] = source[q];
                ++q;
            }
            else {
                if (destMap != null) {
                    destMap[low] = sourceMap[p];
                }
                dest[low] = source[p];
                ++p;
            }
        }
    }

    /**
     * Object swap that keeps map in step, as in the primitive versions.
     */
    private static void swap(final Object[] array, final int i, final int j, final int[] map) {
        final Object o = array[i];
        array[i] = array[j];
        array[j] = o;
        if (map != null) {
            final int mapTemp = map[i];
            map[i] = map[j];
            map[j] = mapTemp;
        }
    }

    /**
     * Passes no comparator and size -1, so strings here always use natural order.
     */
    public static int compare(final Object o, final Object other) {
        return compare(o, other, null, -1);
    }

    // For more than 10000 elements strings are compared case-insensitively instead of in natural order
    private static int compare(final Object o, final Object other, final Comparator comparator, final int size) {
        // A comparator, when given, decides alone, including for nulls.
        if (comparator != null) {
            return comparator.compare(o, other);
        }
        // Identical references, including two nulls, are equal, and null sorts before any non-null
        // value.
        if (o == other) {
            return 0;
        }
        if (other == null) {
            return 1;
        }
        if (o == null) {
            return -1;
        }
        // Non-String values are compared with compareTo when both are Comparable, else by the
        // difference of their doubleValue when both are Numbers. Example: 2 against 2.5 gives
        // -0.5, so -1.
        if (o.getClass() != String.class) {
            if (o instanceof Comparable && other instanceof Comparable) {
                return ((Comparable)o).compareTo(other);
            }
            if (o instanceof Number && other instanceof Number) {
                final double difference = ((Number)o).doubleValue() - ((Number)other).doubleValue();
                return (difference == 0.0) ? 0 : ((difference > 0.0) ? 1 : -1);
            }
        }
        // Strings, and non-String values not settled above, reach this point.
        if (size > 10000) {
            return String.CASE_INSENSITIVE_ORDER.compare((String)o, (String)other);
        }
        // String.valueOf turns non-String values into text for the natural order comparison.
        return NATURAL_ORDER_STRING_COMPARATOR.compare(String.valueOf(o), String.valueOf(other));
    }

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private Arrays() {
    }
}
