/*
 * Runs a GenericDocumentRecognizer on camera preview frames and hands its outcomes to registered
 * result handlers. For each frame, handleFrame checks the enabled flag, maps every accepted
 * document type to a license feature and checks it, and derives an optional crop around the finder
 * rectangle. It then calls scanNv21 and passes any non-null result to dispatchResult. Handler
 * registration locks on the handler set rather than the instance, so a scan in progress does not
 * block it; only a dispatch does. The companion attach method reuses a handler of this class
 * already attached to a camera view, or creates a new one.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Rect

import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.math.min

class GenericDocumentRecognizerFrameHandler(
    private val recognizer: GenericDocumentRecognizer, private val sharpnessCheck: Boolean = true
) : FrameHandler {

    /**
     * Handler type that receives either a GenericDocumentRecognitionResult on success or an
     * SdkLicenseError on failure.
     */
    interface ResultHandler : BaseResultHandler<GenericDocumentRecognitionResult, SdkLicenseError>

    /**
     * Declares no members of its own; it is an abstract class form of ResultHandler.
     */
    abstract class GenericDocumentRecognizerResultHandler : ResultHandler

    /**
     * Enables/Disables the frame processor
     */
    var isEnabled: Boolean = true


    /**
     * Insertion-ordered set, so handlers are called in the order they were first added, and adding
     * the same handler twice has no effect. Every access locks on this set.
     */
    private val resultHandlers: LinkedHashSet<ResultHandler> = LinkedHashSet()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Checked once, at construction; a sharpness score set on the recognizer later is not checked
     * again.
     */
    init {
        if (recognizer.acceptedSharpnessScore == 0f) {
            logger.w(
                TAG,
                "To use an GenericDocumentRecognizerFrameHandler it is recommended to set" +
                        "the genericDocumentRecognizer.acceptedSharpnessScore > 0. Recommended value is 80"
            )
        }
    }

    // Square crop centered on the finder rect, clamped to the (possibly rotated) frame bounds
    private fun computeSquareCrop(previewWidth: Int, previewHeight: Int, isRotated: Boolean, finderRect: Rect): Rect {
        // Example, an unrotated 1920x1080 frame with the finder centered at (960, 540): the half
        // side is 540, which gives Rect(420, 0, 1500, 1080).
        val viewWidth = previewWidth
        val viewHeight = previewHeight

        val cameraCenterX = finderRect.centerX()
        val cameraCenterY = finderRect.centerY()
        val cameraRectSize = min(viewWidth, viewHeight) / 2

        val x = (cameraCenterX - cameraRectSize).coerceAtLeast(0)
        val y = (cameraCenterY - cameraRectSize).coerceAtLeast(0)
        // When rotated, the horizontal bound is the frame height and the vertical bound the frame
        // width. Near an edge, the clamping can make the rect smaller than a full square.
        val x2 = (cameraCenterX + cameraRectSize).coerceAtMost(if (isRotated) viewHeight else viewWidth)
        val y2 = (cameraCenterY + cameraRectSize).coerceAtMost(if (!isRotated) viewHeight else viewWidth)

        return Rect(x, y, x2, y2)
    }


    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    fun clearResultHandlers() {
        synchronized(this.resultHandlers) {
            resultHandlers.clear()
        }
    }

    /**
     * Returns false when disabled or when a license check fails, the dispatch outcome when the
     * recognizer returns a result, and true when it returns null.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {

        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // The when has no else branch, so a new RootDocumentType value needs a branch here before
        // this compiles. Several types map to the same feature, so a feature can be checked more
        // than once.
        val sdkFeature = recognizer.acceptedDocumentTypes.map {
            when (it){
                RootDocumentType.DeIdCardFront -> SdkFeature.IdCardScanning
                RootDocumentType.DeIdCardBack -> SdkFeature.IdCardScanning
                RootDocumentType.DePassport -> SdkFeature.IdCardScanning
                RootDocumentType.DeDriverLicenseFront -> SdkFeature.FeatureDriverLicenseRecognition
                RootDocumentType.DeDriverLicenseBack -> SdkFeature.FeatureDriverLicenseRecognition
            }
        }

        // The first unlicensed feature ends the frame: handlers get a Failure carrying the license
        // status message, their answer is ignored, and no scan runs.
        for (it in sdkFeature) {
            if (!sapManager.checkLicenseStatus(it)) {
                val err = SdkLicenseError(sapManager.getLicenseStatus().licenseStatusMessage)
                dispatchResult(FrameHandlerResult.Failure(err))
                return false
            }
        }

        // The camera has a different orientation to the preview layout, check if we need to
        // swap the width and height
        val frameOrientation = previewFrame.frameOrientation

        val finderRect = previewFrame.finderRect
        // Without a finder rectangle, the recognizer gets a null crop.
        val squareCrop = if (finderRect != null) {
            computeSquareCrop(
                previewFrame.width,
                previewFrame.height,
                frameOrientation in listOf(90, 270),
                finderRect
            )
        } else null


        val result = recognizer.scanNv21(
            previewFrame.frame, previewFrame.width, previewFrame.height,
            frameOrientation, squareCrop, sharpnessCheck
        )

        // A null result dispatches nothing.
        if (result != null) {
            return dispatchResult(FrameHandlerResult.Success(result))
        }

        return true
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }


    private fun dispatchResult(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {

        var finished = false
        synchronized(this.resultHandlers) {
            // Iterates a snapshot list, but still under the lock, so add, remove and clear wait
            // until every handler has returned. The non-short-circuit or makes every handler see
            // the result even after one has returned true.
            resultHandlers.toList().forEach { resultHandlers ->
                finished = finished or resultHandlers.handle(result)  // If at least at one of the handlers has signalled to finish, we are done
            }
        }
        return finished
    }

    companion object {

        private const val TAG = "GenericDocumentRecognizerFrameHandler"

        /**
         * Attaches a frame handler to a camera view with a generic document recognizer.
         * @param cameraView the camera view, to which you want to attach the handler.
         * @param genericDocumentRecognizer the generic document recognizer.
         * @param sharpnessCheck if true (default) the sharpness check is performed.
         * @return the attached or newly created GenericDocumentRecognizerFrameHandler
         */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            genericDocumentRecognizer: GenericDocumentRecognizer,
            sharpnessCheck: Boolean = true
        ): GenericDocumentRecognizerFrameHandler {
            // If the view already holds a handler of this class, that handler is returned as is,
            // and the recognizer and sharpnessCheck passed here are not applied to it.
            val handler = cameraView.getAttachedFrameHandler(GenericDocumentRecognizerFrameHandler::class.java)
                ?: GenericDocumentRecognizerFrameHandler(genericDocumentRecognizer, sharpnessCheck)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
