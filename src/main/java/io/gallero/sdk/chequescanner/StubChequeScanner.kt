/*
 * Implements ChequeScanner without doing any recognition. Every method runs the Cheque license
 * check through the given SapManager, ignores its outcome and returns null. A
 * ChequeScannerFrameHandler using it therefore never sends a Success to its handlers.
 */
package io.gallero.sdk.chequescanner

import android.graphics.Bitmap
import io.gallero.chequescanner.model.Result
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

class StubChequeScanner constructor (private val sapManager: SapManager) : ChequeScanner {

    override fun recognizeCheque(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): Result? {
        sapManager.checkLicenseStatus(SdkFeature.Cheque)
        return null
    }

    override fun recognizeChequeBGR(bgr: ByteArray, width: Int, height: Int, frameOrientation: Int): Result? {
        sapManager.checkLicenseStatus(SdkFeature.Cheque)
        return null

    }

    override fun recognizeChequeBitmap(image: Bitmap, frameOrientation: Int): Result? {
        sapManager.checkLicenseStatus(SdkFeature.Cheque)
        return null

    }

    override fun recognizeChequeJPEG( image: ByteArray, width: Int, height: Int, frameOrientation: Int): Result? {
        sapManager.checkLicenseStatus(SdkFeature.Cheque)
        return null
    }
}
