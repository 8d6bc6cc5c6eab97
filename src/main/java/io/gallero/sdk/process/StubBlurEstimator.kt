/*
 * All four entry points share refuse and ignore their image arguments. The result of
 * checkLicenseStatus is discarded; only its side effect matters here, and 0 comes back whatever
 * the check returns.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

/**
 * The estimator handed out without a licence: each call checks the licence (a refusal reaches the
 * licence error handler) and gives 0.
 */
class StubBlurEstimator(private val sapManager: SapManager) : BlurEstimator {

    private fun refuse(): Float {
        sapManager.checkLicenseStatus(SdkFeature.ImageProcessing)
        return 0f
    }

    override fun estimate(data: ByteArray, width: Int, height: Int, bytesPerRow: Int) = refuse()

    override fun estimateInJPEG(data: ByteArray, width: Int, height: Int, bytesPerRow: Int) = refuse()

    override fun estimateInBGR(data: ByteArray, width: Int, height: Int, bytesPerRow: Int) = refuse()

    override fun estimateInBitmap(frame: Bitmap, rotationClockwise: Int) = refuse()
}
