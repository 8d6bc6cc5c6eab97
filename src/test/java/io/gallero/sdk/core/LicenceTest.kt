/*
 * Shows that initializing with no key or with a made-up key ends in a refused licence. Each
 * refusal reaches the Told handler once the main looper is idled. Each gated job then gives an
 * empty or neutral result, or an SdkLicenseError through the camera frame path. The handler's
 * calls are then checked in order, one per refusal.
 */
package io.gallero.sdk.core

import android.hardware.Camera
import android.os.Looper
import io.gallero.sap.SdkFeature
import io.gallero.sap.Status
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.CoreTestSupport.Told
import io.gallero.sdk.core.CoreTestSupport.app
import io.gallero.sdk.core.CoreTestSupport.document
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.process.StubBlurEstimator
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import io.gallero.textorientation.model.TextOrientation
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** Initialising, and the licence check that refuses every key. */
@RunWith(RobolectricTestRunner::class)
class LicenceTest {

    /**
     * Runs what is queued on Robolectric's main looper; the tests idle before reading told.calls
     * or the licence status.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun initializeWithoutKeyRefusesAndTellsTheHandler() {
        val told = Told()
        val sdk = CoreTestSupport.initialize(told)
        idle()
        // With no key the status is StatusFailureNotSet, reported with NoSdkFeature.
        assertEquals(Status.StatusFailureNotSet, sdk.licenseInfo.status)
        assertFalse(sdk.licenseInfo.isValid)
        assertEquals(listOf(Status.StatusFailureNotSet to SdkFeature.NoSdkFeature), told.calls)
    }

    @Test
    fun theComponentHandsOutEveryJob() {
        val component = CoreTestSupport.initialize().sdkComponent!!
        // Every public method of SdkComponent is invoked with no arguments and must return
        // non-null; the method name labels a failure.
        SdkComponent::class.java.methods.forEach { assertNotNull(it.name, it.invoke(component)) }
        assertEquals(2, component.resultRepositories().size)
    }

    @Test
    fun aMadeUpKeyIsRefused() {
        val told = Told()
        val sdk = CoreTestSupport.initialize(told, key = "made-up-licence-key")
        idle()
        // A key that cannot be parsed is reported as corrupted, not as unset, and only once.
        assertEquals(Status.StatusFailureCorrupted, sdk.licenseInfo.status)
        assertFalse(sdk.isLicenseActive)
        assertEquals(Status.StatusFailureCorrupted, told.calls.single().first)
    }

    @Test
    fun theTiffWriterIsRefused() {
        val writer = CoreTestSupport.initialize().createTiffWriter()
        val target = File(app.cacheDir, "refused.tif")
        // The file variant returns false and leaves no file behind.
        assertFalse(writer.writeTIFFFromImages(arrayOf(document()), target, TIFFImageWriterParameters.defaultParameters()))
        assertFalse(target.exists())
        // The byte-returning variant throws an IOException whose message names the TIFF licence.
        val refused = assertThrows(IOException::class.java) { writer.writeTIFFFromImages(arrayOf(document()), TIFFImageWriterParameters.defaultParameters()) }
        assertTrue(refused.message!!.contains("license doesn't support TIFF"))
    }

    @Test
    fun gatedJobsMeetTheCheckAndTellTheHandler() {
        val told = Told()
        val sdk = CoreTestSupport.initialize(told)
        val image = document()

        // Without a licence the SDK hands out a stub blur estimator, which returns 0.
        assertTrue(sdk.createBlurEstimator() is StubBlurEstimator)
        assertEquals(0f, sdk.createBlurEstimator().estimateInBitmap(image, 0))
        assertEquals(TextOrientation.TEXT_ORIENTATION_NOTRECOGNIZED, sdk.createTextOrientationScanner().recognizeBitmap(image, 0f))
        assertTrue(sdk.createMultipleObjectsDetector().detectOnBitmap(image).isEmpty())
        assertTrue(sdk.createOcrRecognizer().recognizeTextFromBitmap(image, emptySet()).pageTexts.isEmpty())

        // live detection: a preview frame of the camera view reaches the frame handler, which refuses it
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val cameraView = GalleroCameraView(app)
        cameraView.onResume()
        val results = mutableListOf<FrameHandlerResult<*, *>>()
        ContourDetectorFrameHandler.attach(cameraView, sdk.createContourDetector()).addResultHandler(object : ContourDetectorFrameHandler.ResultHandler {
            override fun handle(result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
                results += result
                return true
            }
        })
        (cameraView.getPreviewBuffer() as Camera.PreviewCallback).onPreviewFrame(CoreTestSupport.nv21(image), null)
        assertTrue((results.single() as FrameHandlerResult.Failure<*>).error is SdkLicenseError)
        cameraView.onPause()

        idle()
        // Six refusals in order: initialization's comes first and the contour frame handler's
        // EdgeDetection comes last.
        assertEquals(listOf(SdkFeature.NoSdkFeature, SdkFeature.ImageProcessing, SdkFeature.OCR, SdkFeature.OCR, SdkFeature.NoSdkFeature,
                SdkFeature.EdgeDetection), told.calls.map { it.second })
    }
}
