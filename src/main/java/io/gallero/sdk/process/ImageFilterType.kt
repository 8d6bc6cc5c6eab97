/*
 * Enumerates image filters by a code and a lowercase name, repeats the codes as compile-time
 * constants, and maps a code back to its filter. The codes have gaps: 5 to 10 and 12 are unused,
 * and PURE_GRAYSCALE takes 21.
 */
package io.gallero.sdk.process

import android.util.SparseArray

/**
 * The type of image filter to apply to an image
 *
 */
enum class ImageFilterType(val code: Int, val filterName: String) {
    NONE(0, "none"),
    COLOR_ENHANCED(1, "color_enhanced"),
    GRAYSCALE(2, "grayscale"),
    /**
     * Declared fourth but coded 21, so ordinal and code differ here; lookups go by code.
     */
    PURE_GRAYSCALE(21, "pure_grayscale"),
    BINARIZED(3, "binarized"),
    COLOR_DOCUMENT(4, "color_document"),
    PURE_BINARIZED(11, "pure_binarized"),
    BACKGROUND_CLEAN(13, "background_clean"),
    BLACK_AND_WHITE(14, "black_and_white"),
    OTSU_BINARIZATION(15, "otsu_binarization"),
    DEEP_BINARIZATION(16, "deep_binarization"),
    EDGE_HIGHLIGHT(17, "edge_highlight"),
    LOW_LIGHT_BINARIZATION(18, "low_light_binarization"),
    LOW_LIGHT_BINARIZATION_2(19, "low_light_binarization_2"),
    SENSITIVE_BINARIZATION(20, "sensitive_binarization");

    /**
     * Each value is typed by hand to equal the matching enum code, because nothing links the two;
     * when branches and annotations can use them as constants.
     */
    object FilterCodes {
        const val NONE = 0
        const val COLOR_ENHANCED = 1
        const val GRAYSCALE = 2
        const val BINARIZED = 3
        const val COLOR_DOCUMENT = 4
        const val PURE_BINARIZED = 11
        const val BACKGROUND_CLEAN = 13
        const val BLACK_AND_WHITE = 14
        const val OTSU_BINARIZATION = 15
        const val DEEP_BINARIZATION = 16
        const val EDGE_HIGHLIGHT = 17
        const val LOW_LIGHT_BINARIZATION = 18
        const val LOW_LIGHT_BINARIZATION_2 = 19
        const val SENSITIVE_BINARIZATION = 20
        const val PURE_GRAYSCALE = 21
    }

    companion object {
        /**
         * Filled from values() once, when the companion initializes.
         */
        private val codeMap = SparseArray<ImageFilterType>()

        init {
            for (type in ImageFilterType.values())
                codeMap.put(type.code, type)
        }

        @JvmStatic
        fun getByCode(code: Int): ImageFilterType {
            // getByCode(21) returns PURE_GRAYSCALE, and an unused code such as 5 throws
            // IllegalStateException.
            return codeMap.get(code)
                    ?: throw IllegalStateException("No Optimization type for code: $code")
        }

        /**
         * Builds a new list of six filters on each call; SENSITIVE_BINARIZATION is not among them.
         */
        @JvmStatic
        fun getBinarizationFilters() = listOf(
            BINARIZED,
            DEEP_BINARIZATION,
            PURE_BINARIZED,
            LOW_LIGHT_BINARIZATION,
            LOW_LIGHT_BINARIZATION_2,
            OTSU_BINARIZATION
        )

    }
}
