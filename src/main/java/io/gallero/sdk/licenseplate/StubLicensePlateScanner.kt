/*
 * Placeholder LicensePlateScanner whose four settings are plain stored values that nothing reads.
 * Clearing the queue does nothing, and scanNv21 ignores its input.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Rect

/**
 * Stub implementation that never returns a scan result.
 */
class StubLicensePlateScanner : LicensePlateScanner {
    /**
     * These defaults differ from DefaultLicensePlateScanner's 2 and 3 but have no effect here.
     */
    override var minimumNumberOfRequiredFramesWithEqualScanResult: Int = 0
    override var maximumNumberOfAccumulatedFrames: Int = 0
    override var shouldProvideCroppedImage: Boolean = true
    override var scanStrategy: LicensePlateScanStrategy = LicensePlateScanStrategy.LicensePlateML

    override fun cleanRecognitionQueue() {
        // Stub
    }

    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): LicensePlateScanResult? {
        return null
    }
}
