package io.gallero.tiffwriter

import io.gallero.sdk.tiff.model.TIFFImageWriterUserDefinedField

/**
 * What NativeTIFFWriter writes: the filter code (NONE or a binarization), the resolution, the
 * compression id and the extra tags.
 */
data class NativeTIFFImageWriterParameters(
        val filterCode: Int,
        val dpi: Int,
        val compression: Int,
        val userDefinedFields: List<TIFFImageWriterUserDefinedField>
)
