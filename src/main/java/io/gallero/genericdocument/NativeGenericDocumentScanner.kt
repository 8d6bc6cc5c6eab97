/*
 * Wraps a native document scanner behind a Long handle that is created once from the OCR data path
 * and flag, then reused by every call until finalize releases it. Frames arrive as NV21 bytes, a
 * Bitmap or JPEG bytes, and each is passed with the handle to a native scan that returns a result
 * or null. Setters push accepted document types, excluded field types and a sharpness threshold
 * into the native instance, and clear calls the native clear. Every public method except finalize
 * is synchronized on this instance, so scans and configuration changes never run at the same time
 * on one handle.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.GenericDocumentScanResult

/**
 * Native instance of GenericDocumentScanner
 */
internal class NativeGenericDocumentScanner(
    tessDataPath: String,
    useCustomOcr: Boolean
) {

    /**
     * Opaque value returned by the native ctor and never reassigned; every native call takes it as
     * its first argument.
     */
    private val nativeHandle: Long

    init {
        this.nativeHandle = ctor(tessDataPath, useCustomOcr)
    }

    /**
     * Rotation defaults to 0 and clipping to null, so callers may omit both; a null clipping
     * rectangle is forwarded unchanged.
     */
    @Synchronized
    fun scanNv21(
        nv21: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        displayOrientation: Int = 0,
        clippingRect: Rect? = null,
        recognizePayload: Boolean
    ): GenericDocumentScanResult? {
        return jniScanNv21(
            nativeHandle,
            nv21,
            imageWidth,
            imageHeight,
            displayOrientation,
            clippingRect,
            recognizePayload
        )
    }

    @Synchronized
    fun scanBitmap(
        bitmap: Bitmap,
        recognizePayload: Boolean,
        displayOrientation: Int
    ): GenericDocumentScanResult? =
        jniScanBitmap(
            nativeHandle,
            bitmap,
            recognizePayload,
            displayOrientation
        )

    @Synchronized
    fun scanJpeg(
        jpeg: ByteArray,
        recognizePayload: Boolean,
        displayOrientation: Int
    ): GenericDocumentScanResult? =
        jniScanJpeg(nativeHandle,
            jpeg,
            recognizePayload,
            displayOrientation
        )

    @Synchronized
    fun setAcceptedDocumentTypes(acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType>) {
        setAcceptedDocumentTypesNative(nativeHandle, acceptedDocumentTypes)
    }

    @Synchronized
    fun setExcludedFieldTypes(excludedFieldTypes: Set<String>) {
        // The set is copied into a List because the native setter takes a List, and since the
        // source is a Set, the list holds no duplicates.
        setExcludedFieldTypesNative(nativeHandle, excludedFieldTypes.toList())
    }

    @Synchronized
    fun setAcceptedSharpnessScore(sharpness: Float) {
        setAcceptedSharpnessScoreNative(nativeHandle, sharpness)
    }

    @Synchronized
    fun clear() {
        clearNative(nativeHandle)
    }

    /**
     * Frees the native instance when the object is finalized; unlike the other public methods, it
     * is not synchronized.
     */
    fun finalize() {
        dtor(nativeHandle)
    }

    private external fun clearNative(handle: Long)

    private external fun setExcludedFieldTypesNative(handle: Long, excludedFieldTypes: List<String>)

    private external fun setAcceptedSharpnessScoreNative(handle: Long, sharpness: Float)

    private external fun setAcceptedDocumentTypesNative(handle: Long, documentTypes: List<GenericDocumentScanResult.DocumentType>)

    private external fun jniScanJpeg(
        handle: Long,
        jpeg: ByteArray,
        recognizePayload: Boolean,
        displayOrientation: Int
    ): GenericDocumentScanResult?

    private external fun jniScanNv21(
        handle: Long,
        data: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        displayOrientation: Int,
        clippingRect: Rect?,
        recognizePayload: Boolean
    ): GenericDocumentScanResult?

    private external fun jniScanBitmap(
        handle: Long,
        bitmap: Bitmap,
        recognizePayload: Boolean,
        displayOrientation: Int
    ): GenericDocumentScanResult?

    private external fun ctor(tessDataPath: String, useCustomOcr: Boolean): Long

    private external fun dtor(handle: Long)

}
