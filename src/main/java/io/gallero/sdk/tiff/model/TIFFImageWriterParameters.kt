package io.gallero.sdk.tiff.model

import io.gallero.sdk.exceptions.tiff.UnsupportedFilterException
import io.gallero.sdk.process.ImageFilterType

/**
 * Input parameters to control the writing of TIFF files.
 */
class TIFFImageWriterParameters(
    /**
     * Optional image processing filter.
     * Only [ImageFilterType.NONE] and binarisation filters are supported.
     */
    type: ImageFilterType? = null,
    /**
     * DPI resolution value to be written into the output TIFF.
     */
    val dpi: Int,
    /***
     * Compression options.
     */
    val compression: TIFFImageWriterCompressionOptions,
    /**
     * List of user-defined fields.
     */
    val userDefinedFields: List<TIFFImageWriterUserDefinedField>
) {
    /**
     * A null type is stored as NONE, so filter is never null.
     */
    val filter: ImageFilterType = type ?: ImageFilterType.NONE

    /**
     * Validation runs at construction. Any filter other than NONE or a binarization filter throws
     * UnsupportedFilterException. Null passes and becomes NONE.
     */
    init {
        if (type != null
            && type != ImageFilterType.NONE
            && !ImageFilterType.getBinarizationFilters().contains(type)
        ) {
            throw UnsupportedFilterException(
                "You can use only filter types from ImageFilterType.getBinarizationFilters() or ImageFilterType.NONE"
            )
        }
    }

    companion object {
        /**
         * Defaults are 72 dpi, LZW compression and no user-defined fields.
         */
        @JvmStatic
        fun defaultParameters(): TIFFImageWriterParameters {
            return TIFFImageWriterParameters(
                type = ImageFilterType.NONE,
                dpi = 72,
                compression = TIFFImageWriterCompressionOptions.COMPRESSION_LZW,
                userDefinedFields = ArrayList()
            )
        }

        /**
         * PURE_BINARIZED is paired with CCITT fax 4, a compression scheme for bilevel images only.
         */
        @JvmStatic
        fun defaultParametersForBinaryImages(): TIFFImageWriterParameters {
            return TIFFImageWriterParameters(
                type = ImageFilterType.PURE_BINARIZED,
                dpi = 72,
                compression = TIFFImageWriterCompressionOptions.COMPRESSION_CCITTFAX4,
                userDefinedFields = ArrayList()
            )
        }
    }
}
