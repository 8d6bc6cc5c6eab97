package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.NativeTIFFImageWriterParameters

/**
 * The parameters in the form the native TIFF writer takes.
 */
fun TIFFImageWriterParameters.toNative() = NativeTIFFImageWriterParameters(
        filterCode = filter.code,
        dpi = dpi,
        compression = compression.id,
        userDefinedFields = userDefinedFields
)
