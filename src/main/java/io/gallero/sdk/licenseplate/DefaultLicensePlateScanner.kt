/*
 * Wraps a native license plate scanner that reads recognition data from the OCR blob directory and
 * turns its results into SDK result objects. The constructor resolves that directory and builds
 * the native scanner. Each of the four settings pushes a full configuration to the native side
 * whenever it is assigned. Frames go through scanNv21 to the native scanner, and any result it
 * returns is copied field by field into a LicensePlateScanResult.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Rect
import io.gallero.licenseplate.NativeLicensePlateScanResult
import io.gallero.licenseplate.NativeLicensePlateScanStrategy
import io.gallero.licenseplate.NativeLicensePlateScanner
import io.gallero.licenseplate.NativeLicensePlateScannerConfig
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

class DefaultLicensePlateScanner(blobManager: BlobManager) : LicensePlateScanner {

    /**
     * Each setter stores the new value first and then rebuilds the native configuration from all
     * four current values, so the value just assigned is included.
     */
    override var minimumNumberOfRequiredFramesWithEqualScanResult: Int = 2
        set(value) {
            field = value
            applyConfiguration()
        }

    override var maximumNumberOfAccumulatedFrames: Int = 3
        set(value) {
            field = value
            applyConfiguration()
        }

    override var shouldProvideCroppedImage: Boolean = true
        set(value) {
            field = value
            applyConfiguration()
        }

    override var scanStrategy: LicensePlateScanStrategy = LicensePlateScanStrategy.LicensePlateML
        set(value) {
            field = value
            applyConfiguration()
        }

    private val nativeScanner: NativeLicensePlateScanner

    init {
        // An IOException while resolving the blob directory is rethrown as
        // OcrBlobRuntimeException, so construction fails instead of producing a scanner without
        // data.
        val dataDirectory = try {
            blobManager.ocrBlobsDirectory
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }

        nativeScanner = NativeLicensePlateScanner(dataDirectory.path)
    }

    private fun applyConfiguration() {
        // The strategy reaches the native side as its numeric id, after being mapped through
        // toNativeStrategy.
        val config = NativeLicensePlateScannerConfig(
            minimumNumberOfRequiredFramesWithEqualScanResult,
            maximumNumberOfAccumulatedFrames,
            toNativeStrategy(scanStrategy).nativeId,
            shouldProvideCroppedImage
        )

        nativeScanner.setConfiguration(config)
    }

    override fun cleanRecognitionQueue() {
        nativeScanner.cleanRecognitionQueue()
    }

    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): LicensePlateScanResult? {
        val nativeLicensePlateScanResult: NativeLicensePlateScanResult? = nativeScanner.scanNv21(nv21, width, height, frameOrientation, finderRect)
        // A null native result yields null; otherwise every field is copied over unchanged.
        nativeLicensePlateScanResult?.let {
            return LicensePlateScanResult(
                countryCode = it.countryCode,
                licensePlate = it.licensePlate,
                rawString = it.rawString,
                confidenceValue = it.confidenceValue,
                validationSuccessful = it.validationSuccessful,
                croppedImage = it.croppedImage
            )
        }

        return null
    }

    /**
     * The when has no else branch, so any new LicensePlateScanStrategy value needs a matching case
     * here.
     */
    private fun toNativeStrategy(strategy: LicensePlateScanStrategy) = when (strategy) {
        LicensePlateScanStrategy.LicensePlateClassic -> NativeLicensePlateScanStrategy.LicensePlateClassic
        LicensePlateScanStrategy.LicensePlateML -> NativeLicensePlateScanStrategy.LicensePlateML
    }
}
