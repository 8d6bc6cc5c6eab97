/*
 * Stands in for a real scanner: both methods check the OCR license status only when a SapManager
 * was given. They always report TEXT_ORIENTATION_NOTRECOGNIZED without looking at the image.
 */
package io.gallero.sdk.textorientation

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.textorientation.model.TextOrientation

class StubTextOrientationScanner(private val sapManager: SapManager?) : TextOrientationScanner {

    override fun recognizeBitmap(bitmap: Bitmap, resizeFactor: Float): TextOrientation {
        // With a null manager the license check is skipped entirely.
        sapManager?.let {
            sapManager.checkLicenseStatus(SdkFeature.OCR)
        }
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
    }

    override fun recognizeJPEG(
        jpegBuffer: ByteArray,
        width: Int,
        height: Int,
        resizeFactor: Float
    ): TextOrientation {
        sapManager?.let {
            sapManager.checkLicenseStatus(SdkFeature.OCR)
        }
        return TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED
    }

}
