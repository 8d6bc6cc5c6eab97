package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * A class responsible for processing and recognizing OCR data from images or camera frames.
 */
interface GenericDocumentRecognizer {

    /**
     * DefaultGenericDocumentRecognizer starts with every root type accepted.
     */
    var acceptedDocumentTypes: List<RootDocumentType>
    /**
     * DefaultGenericDocumentRecognizer starts at 0 and passes each new value to its native
     * scanner.
     */
    var acceptedSharpnessScore: Float
    /**
     * Field types are named by string; DefaultGenericDocumentRecognizer starts with an empty set.
     */
    var excludedFieldTypes: Set<String>

    /**
     * Detects a document in the given Bitmap and returns the result.
     *
     * @param checkSharpness - set to `true` to reject blurry images.
     * @param rotation the capture rotation. Must be one of [android.view.Surface.ROTATION_0],
     * [android.view.Surface.ROTATION_90], [android.view.Surface.ROTATION_180],
     * [android.view.Surface.ROTATION_270]
     *
     */
    fun scanBitmap(
        bitmap: Bitmap,
        checkSharpness: Boolean = true,
        rotation: Int = 0
    ): GenericDocumentRecognitionResult?

    /**
     * Detects a document in the given JPEG image and returns the result.
     *
     * @param checkSharpness - set to `true` to reject blurry images.
     * @param rotation the capture rotation. Must be one of [android.view.Surface.ROTATION_0],
     * [android.view.Surface.ROTATION_90], [android.view.Surface.ROTATION_180],
     * [android.view.Surface.ROTATION_270]
     */
    fun scanJpeg(
        jpeg: ByteArray,
        checkSharpness: Boolean = true,
        rotation: Int = 0
    ): GenericDocumentRecognitionResult?

    /**
     * Detects document in a given NV21 image data and returns the detected document if present.
     *
     * @param nv21 - image data in NV21 pixel format.
     * @param width - width of the image in pixels.
     * @param height - height of the image in pixels.
     * @param rotation the capture rotation. Must be one of [android.view.Surface.ROTATION_0],
     * [android.view.Surface.ROTATION_90], [android.view.Surface.ROTATION_180],
     * [android.view.Surface.ROTATION_270]
     * @param cropRect optional rectangle to crop the image before processing.
     * @param checkSharpness - set to `true` to reject blurry images.
     */
    fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        rotation: Int = 0,
        cropRect: Rect? = null,
        checkSharpness: Boolean = true
    ): GenericDocumentRecognitionResult?

    /**
     * Clears the native resources of the scanner.
     */
    fun clear()
}
