/*
 * Holds the options used when image files are written: compression quality, image format, whether
 * the format extension is appended to file names, and a preview size target. Instances come only
 * from the nested Builder, because the constructor is private. Each Builder setter returns the
 * builder itself, so calls can be chained before build().
 */
package io.gallero.sdk.persistence

import kotlin.math.max
import kotlin.math.min

/** Additional parameters for configuring the underlying image file writers. */
class PageStorageSettings private constructor(
        var imageQuality: Int,
        var imageFormat: CameraImageFormat,
        var addImageFileFormatExtension: Boolean,
        val previewTargetMax: Int
) {
    /** Builder class for creating PageStorageSettings object in a clean way. */
    class Builder {
        /**
         * Default quality. The imageQuality setter clamps any value into 0..100, so 150 becomes
         * 100 and -5 becomes 0.
         */
        private var imageQuality = 80
        private var imageFormat = CameraImageFormat.JPG
        private var addImageFileFormatExtension = true
        /**
         * Unlike imageQuality, this value is neither validated nor clamped by its setter.
         */
        private var previewTargetMax = 1000

        /**
         * If set to true then the image file format extension (default: `.jpg`)
         * will be added to the image file's name when saving it to disk.
         */
        fun addImageFileFormatExtension(addImageFileFormatExtension: Boolean) = apply {
            this.addImageFileFormatExtension = addImageFileFormatExtension
        }


        /**
         * Copies the builder's current values into a new object, so later setter calls on the same
         * builder do not change an object that was already built.
         */
        fun build() = PageStorageSettings(
                imageQuality = imageQuality,
                imageFormat = imageFormat,
                addImageFileFormatExtension = addImageFileFormatExtension,
                previewTargetMax = previewTargetMax
        )


        fun imageFormat(imageFormat: CameraImageFormat) = apply { this.imageFormat = imageFormat }

        /** Image compression quality, use 0-100. The higher this value the higher the output file size.  */
        fun imageQuality(quality: Int) = apply { this.imageQuality = min(max(0, quality), 100) }

        /** Target max size of preview image.  */
        fun previewTargetMax(previewTargetMax: Int) = apply { this.previewTargetMax = previewTargetMax }

    }
}
