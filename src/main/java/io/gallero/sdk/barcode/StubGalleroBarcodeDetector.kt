/*
 * Stands in for a real detector whenever barcode scanning should yield nothing. Every detect
 * method asks the optional license manager about the barcode feature, ignores the answer and
 * returns null. Enable and configuration calls do nothing, so callers can drive it exactly like a
 * working detector.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult

/**
 * The license manager may be null, in which case detect calls skip the license query entirely.
 */
internal class StubGalleroBarcodeDetector(private val sapManager: SapManager?) : GalleroBarcodeDetector {

    override fun detectFromBitmap(image: Bitmap, imageRotation: Int): BarcodeScanningResult? {
        // The license status is queried for its side effects in the manager only; the boolean is
        // discarded.
        sapManager?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    override fun detectFromJpeg(jpeg: ByteArray, imageRotation: Int): BarcodeScanningResult? {
        sapManager?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScanningResult? {
        sapManager?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    override fun detectFromRgba(img: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScanningResult? {
        sapManager?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    override fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, rotation: Int, viewPort: Rect?): BarcodeScanningResult? {
        sapManager?.checkLicenseStatus(SdkFeature.Barcode)
        return null
    }

    /**
     * Nothing is stored here, so enabling has no effect on the always-null results.
     */
    override fun enableBarcodeScan(enabled: Boolean) {

    }

    override fun setConfig(config: BarcodeScannerConfig) {

    }

    override fun modifyConfig(mutatingFunc: (BarcodeScannerConfigBuilder) -> Unit) {

    }
}
