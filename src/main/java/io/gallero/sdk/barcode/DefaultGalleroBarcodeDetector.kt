/*
 * Decodes barcodes from bitmaps, JPEG bytes, RGBA buffers or NV21 camera frames through one core
 * engine, and converts its output into SDK results. Every detect method first checks the enable
 * flag and the barcode license, then runs the engine, then hands the raw result to a shared
 * converter. That converter drops items outside the accepted document formats. It builds a preview
 * bitmap only when the current configuration asks for one. Configuration changes go to the engine
 * and to the stored config together, and later filtering reads the stored copy.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.YuvImage
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.toSdk
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.log.LoggerProvider
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class DefaultGalleroBarcodeDetector : GalleroBarcodeDetector {

    private val logger = LoggerProvider.getLogger()
    /**
     * Current settings, read by the converter and format filter on every call and replaced as a
     * whole by setConfig.
     */
    private var config = BarcodeScannerConfig()
    /**
     * Starts enabled; toggled from any thread through enableBarcodeScan.
     */
    private val enabled = AtomicBoolean(true)
    /**
     * Created once with the default configuration; later settings reach it only through setConfig.
     */
    private val scanner = BarcodeScanner(config.toCore())
    private val sapManager = SapSingleton.getInstance()

    /**
     * Returns null for a missing or failed result, or when filtering leaves no items. The supplier
     * defers costly bitmap creation until a preview frame is actually wanted.
     */
    private fun toScanningResult(result: BarcodeScannerResult?, imageSupplier: () -> Bitmap): BarcodeScanningResult? {
        if (result == null || !result.success) {
            return null
        }

        // Only items passing the document-format filter are converted; coordinates are copied
        // point by point and metadata keys are mapped to SDK types.
        val barcodeItems = result.detectedBarcodes
                .filter { item ->
                    matchesAcceptedFormat(item)
                }.map {
                    io.gallero.sdk.barcode.entity.BarcodeItem(
                            it.rawString,
                            it.rawBytes,
                            it.pointsList.map { point: Point -> ResultPoint(point.x, point.y) }.toTypedArray(),
                            it.type.toSdk(),
                            it.formattedResult,
                            null,
                            it.image,
                            it.metadata.mapKeys { it.key.toSdk() }
                    )
                }
        // Results where every item was filtered out count as no detection rather than an empty
        // result.
        return if (barcodeItems.isEmpty())
            null
        else if (config.saveCameraPreviewFrame)
            // The supplier runs only here, so frames are never converted to bitmaps when preview
            // saving is off.
            BarcodeScanningResult(barcodeItems, previewFrame = imageSupplier())
        else
            BarcodeScanningResult(barcodeItems)
    }

    override fun detectFromBitmap(image: Bitmap, imageRotation: Int): BarcodeScanningResult? {
        // compareAndSet(false, false) succeeds only when the flag is already false, so this reads
        // the flag and leaves it unchanged.
        if (enabled.compareAndSet(false, false)) {
            return null
        }

        // Without a valid barcode license the engine is never called and null is returned.
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null
        }

        // The bitmap was passed in, so the preview frame is the same object.
        return toScanningResult(
                scanner.detectAndDecodeBitmap(image, imageRotation),
                { image }
        )
    }

    override fun detectFromJpeg(jpeg: ByteArray, imageRotation: Int): BarcodeScanningResult? {
        if (enabled.compareAndSet(false, false)) {
            return null
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null
        }

        // The preview is rebuilt by decoding the JPEG bytes only when it is requested.
        return toScanningResult(
                scanner.detectAndDecodeJPEG(jpeg, imageRotation),
                { BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)!! }
        )
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScanningResult? {
        // Scans the whole frame by passing no viewport.
        return detectFromNv21(nv21, width, height, rotation, null)
    }

    override fun detectFromRgba(img: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScanningResult? {
        if (enabled.compareAndSet(false, false)) {
            return null
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null
        }

        // The preview bitmap is filled from the raw bytes as ARGB_8888 pixels of the given size.
        return toScanningResult(
                scanner.detectAndDecodeRgba(img, width, height, rotation),
                {
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                        copyPixelsFromBuffer(ByteBuffer.wrap(img))
                    }
                }
        )
    }

    override fun detectFromNv21(
            nv21: ByteArray,
            width: Int,
            height: Int,
            rotation: Int,
            viewPort: Rect?
    ): BarcodeScanningResult? {
        if (enabled.compareAndSet(false, false)) {
            return null
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) {
            return null
        }

        // A viewport limits decoding to that area of the frame; otherwise the full frame is
        // scanned.
        val scannerResult = if (viewPort != null) {
            scanner.detectAndDecodeInArea(nv21, viewPort, width, height, rotation)
        } else {
            scanner.detectAndDecode(nv21, width, height, rotation)
        }

        return toScanningResult(scannerResult) {
            // Converts the NV21 frame to a bitmap and applies the frame rotation
            val out = ByteArrayOutputStream()
            // NV21 has no direct bitmap path, so the frame goes through a full-quality JPEG and
            // back.
            YuvImage(nv21, ImageFormat.NV21, width, height, null)
                    .compressToJpeg(Rect(0, 0, width, height), 100, out)
            val bytes = out.toByteArray()
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!
            // Rotating by the frame rotation turns the preview to match the orientation the engine
            // was told.
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        }
    }

    override fun enableBarcodeScan(enabled: Boolean) {
        this.enabled.set(enabled)
    }

    override fun modifyConfig(mutatingFunc: (BarcodeScannerConfigBuilder) -> Unit) {
        // The builder is seeded with the current config, so fields the callback leaves untouched
        // keep their values.
        val builder = BarcodeScannerConfigBuilder(config)
        mutatingFunc.invoke(builder)
        setConfig(builder.build())
    }

    override fun setConfig(config: BarcodeScannerConfig) {
        // The engine is updated before the stored copy, so filtering and preview checks switch
        // over only after the engine has the new settings.
        scanner.setConfig(config.toCore())
        this.config = config
    }

    /**
     * An empty accepted list lets every item through; otherwise an item's document format must
     * equal the string id of one entry.
     */
    private fun matchesAcceptedFormat(barcodeItem: BarcodeItem) =
            (config.acceptedDocumentFormats.isEmpty()
                    || config.acceptedDocumentFormats.any { it.stringId == barcodeItem.formattedResult?.documentFormat })
}
