/*
 * Turns each workflow step into a WorkflowScanner that reads either live preview frames or a
 * captured JPEG for that step. Built-in step types get anonymous scanners. Other step types are
 * looked up in a map of registered scanner classes and created by reflection. When a step wants a
 * captured page, every built-in preview path runs the same contour pass: it sets the aspect
 * ratios, then the rect of interest, then calls detect, then reads the polygon and score back. All
 * scanners share one lazily created contour detector, one barcode detector and the other
 * recognizers, so each call must set up the detector before it uses it.
 */
package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.camera.FrameHandler.Frame
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.core.payformscanner.DetectionResult as PayFormDetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.exceptions.rtuui.workflow.WorkflowsConfigurationException
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.payformscanner.PayFormScanner
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper

/**
 * Builds the WorkflowScanner for each workflow step. All scanners it builds share one GalleroSDK
 * and lazily created detectors, so detector settings are applied per call.
 */
class WorkflowScannersFactory(private val context: Context,
                              private val acceptedAngleScore: Double?,
                              private val acceptedSizeScore: Double?) {

    /**
     * Nothing is created until a detector or recognizer below is first used, and then every later
     * use shares that one instance.
     */
    private val galleroSDK: GalleroSDK by lazy { GalleroSDK(context) }
    private val contourDetector: ContourDetector by lazy { galleroSDK.createContourDetector().also {
        // The thresholds are written once, when the detector is first created. A null score leaves
        // the detector's own value in place, and later changes to the constructor values are never
        // seen.
        acceptedSizeScore?.let { score ->
            it.acceptedSizeScore = score
        }
        acceptedAngleScore?.let { angle ->
            it.acceptedAngleScore = angle
        }
    } }
    private val mrzRecognizer: MRZScanner by lazy { galleroSDK.createMrzScanner() }
    private val barcodeDetector: GalleroBarcodeDetector by lazy { galleroSDK.createBarcodeDetector() }
    private val medicalCertificateRecognizer: MedicalCertificateRecognizer by lazy { galleroSDK.createMedicalCertificateRecognizer() }
    private val imageProcessor: ImageProcessor by lazy { galleroSDK.imageProcessor() }
    private val payFormScanner: PayFormScanner by lazy { galleroSDK.createPayFormScanner() }
    /**
     * Keys must be the exact runtime class of a step, because the lookup uses step::class.java, so
     * a subclass of a registered step class finds no entry.
     */
    private val scannersMap = HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>()

    /**
     * The built-in types are matched with is, and before the map is checked. So a step that is, or
     * extends, one of these five types always gets the built-in scanner, even if a custom class is
     * registered for it.
     */
    fun scannerForStep(step: WorkflowStep): WorkflowScanner =
        when (step) {
            is ScanDocumentPageWorkflowStep -> {
                buildDocumentScanner(step)
            }
            is ScanMachineReadableZoneWorkflowStep -> {
                buildMRZScanner(step)
            }
            is ScanBarCodeWorkflowStep -> {
                buildBarcodeScanner(step)
            }
            is ScanDisabilityCertificateWorkflowStep -> {
                buildMcScanner(step)
            }
            is ScanPayFormWorkflowStep -> {
                buildPayFormScanner(step)
            }
            else -> {
                // The scanner class needs a public constructor taking exactly (Context,
                // WorkflowStep). If it has none, getConstructor throws NoSuchMethodException,
                // which is not caught here. A step type with no entry ends in
                // WorkflowsConfigurationException.
                scannersMap[step::class.java]?.getConstructor(Context::class.java, WorkflowStep::class.java)
                    ?.newInstance(context, step)
                    ?: throw WorkflowsConfigurationException("WorkflowScanner is not specified for WorkflowStep.")
            }
        }

    /**
     * putAll replaces any earlier entry for the same step class, so the latest registration wins.
     */
    fun addScanners(customScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>) {
        scannersMap.putAll(customScanners)
    }


    /**
     * In preview this scanner only finds the page outline. A captured image is not analysed here
     * at all.
     */
    private fun buildDocumentScanner(step: ScanDocumentPageWorkflowStep) = object : WorkflowScanner(context, step) {

        override fun scanOnCameraFrame(previewFrame: Frame): WorkflowStepResult =
            run {
                // The ratios are set on every frame, even when empty, because the shared detector
                // would otherwise keep the ratios from whichever step used it last.
                fixRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    .let {
                        contourDetector.setRequiredAspectRatios(it)
                    }
                // A null visibleRect makes this a no-op, so any rect of interest set earlier stays
                // on the detector.
                fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)
                    ?.let {
                        contourDetector.setRectOfInterest(it)
                    }
                // A null result from detect is treated the same as nothing found, so the rest of
                // the pass always has a non-null DetectionResult.
                val detectionResult = contourDetector.detect(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height
                ) ?: DetectionResult.ERROR_NOTHING_DETECTED
                // An OK-type result can be downgraded here to OK_OFF_CENTER or OK_BUT_TOO_SMALL,
                // depending on where the polygon lies against the finder.
                detectionResult.let { detectResult ->
                    detectOffCenter(step.requiredAspectRatios, previewFrame, detectResult)
                }.run {
                    // polygonF and detectionScore are read from the detector after this frame's
                    // detect call, so they describe this frame. They must be read before another
                    // scanner uses the shared detector.
                    ContourDetectorWorkflowStepResult(
                        step,
                        polygon = contourDetector.polygonF,
                        detectionResult = this,
                        detectorScore = contourDetector.detectionScore
                    )
                }
            }

        // The captured JPEG is ignored. The result carries only the step, with default values for
        // everything else.
        override fun scanOnCapturedImage(image: ByteArray, orientation: Int, visibleRect: RectF?) =
            ContourDetectorWorkflowStepResult(
                step
            )

    }

    /**
     * With wantsCapturedPage the preview only finds the page outline, as the document scanner
     * does. Otherwise the MRZ is read straight from each frame.
     */
    private fun buildMRZScanner(step: ScanMachineReadableZoneWorkflowStep) = object : WorkflowScanner(context, step) {

        override fun scanOnCameraFrame(previewFrame: Frame): WorkflowStepResult? =
            if (step.wantsCapturedPage) {
                fixRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    .let {
                        contourDetector.setRequiredAspectRatios(it)
                    }
                fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)
                    ?.let {
                        contourDetector.setRectOfInterest(it)
                    }
                val detectionResult = contourDetector.detect(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height
                ) ?: DetectionResult.ERROR_NOTHING_DETECTED
                detectionResult.let { detectResult ->
                    detectOffCenter(step.requiredAspectRatios, previewFrame, detectResult)
                }.run {
                    ContourDetectorWorkflowStepResult(
                        step,
                        polygon = contourDetector.polygonF,
                        detectionResult = this,
                        detectorScore = contourDetector.detectionScore
                    )
                }
            } else {
                // A frame with a finder is first read inside the finder. If that returns null, the
                // whole frame is tried.
                val finderRect = previewFrame.finderRect
                var mrzRecognitionResult: MRZRecognitionResult? = null
                if (finderRect != null) {
                    mrzRecognitionResult = mrzRecognizer.recognizeMRZWithFinderOverlay(
                        previewFrame.frame,
                        previewFrame.width,
                        previewFrame.height,
                        previewFrame.frameOrientation,
                        finderRect,
                        true
                    )
                }
                if (mrzRecognitionResult == null)
                    mrzRecognitionResult = mrzRecognizer.recognizeMRZ(
                        previewFrame.frame,
                        previewFrame.width,
                        previewFrame.height,
                        previewFrame.frameOrientation
                    )
                // A result that is not successful becomes null, as does no result at all, so the
                // frame produces no step result and only a successful read gets through.
                mrzRecognitionResult?.let { if (it.recognitionSuccessful) it else null }?.let { mrzRecognitionResult ->
                    MachineReadableZoneWorkflowStepResult(step, null, null, mrzRecognitionResult)
                }
            }

        override fun scanOnCapturedImage(image: ByteArray, orientation: Int, visibleRect: RectF?): WorkflowStepResult {
            // With inJustDecodeBounds set, decodeByteArray reads only the JPEG header. It fills in
            // outWidth and outHeight without allocating pixels, which is all the recognizer needs.
            val bitmapOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeByteArray(image, 0, image.size, bitmapOptions)
            val mrzResult = if (visibleRect == null) {
                mrzRecognizer.recognizeMRZJPEG(
                    image, bitmapOptions.outWidth, bitmapOptions.outHeight, orientation
                )
            } else {
                // visibleRect is in 0..1 units of the upright image, so it is turned into pixels
                // here.
                val finderRect = calculateImageFinderRect(orientation, bitmapOptions, visibleRect)
                mrzRecognizer.recognizeMRZJPEGWithFinderOverlay(
                    image,
                    bitmapOptions.outWidth,
                    bitmapOptions.outHeight,
                    orientation,
                    finderRect,
                    true
                )
            }
            // Unlike the preview path, a failed or null MRZ result is still returned here.
            return MachineReadableZoneWorkflowStepResult(step, null, null, mrzResult)
        }

    }

    /**
     * In preview this scanner either finds the page outline or reads barcodes, depending on
     * wantsCapturedPage.
     */
    private fun buildBarcodeScanner(step: ScanBarCodeWorkflowStep) = object : WorkflowScanner(context, step) {

        override fun scanOnCameraFrame(previewFrame: Frame): WorkflowStepResult? =
            if (step.wantsCapturedPage) {
                fixRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    .let {
                        contourDetector.setRequiredAspectRatios(it)
                    }
                fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)
                    ?.let {
                        contourDetector.setRectOfInterest(it)
                    }
                val detectionResult = contourDetector.detect(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height
                ) ?: DetectionResult.ERROR_NOTHING_DETECTED
                detectionResult.let { detectResult ->
                    detectOffCenter(step.requiredAspectRatios, previewFrame, detectResult)
                }.run {
                    ContourDetectorWorkflowStepResult(
                        step,
                        polygon = contourDetector.polygonF,
                        detectionResult = this,
                        detectorScore = contourDetector.detectionScore
                    )
                }
            } else {
                // The formats are set on the shared detector before every detection, so formats
                // set for another barcode step don't carry over.
                barcodeDetector.modifyConfig {
                    it.setBarcodeFormats(step.acceptedCodeTypes)
                }

                val finderRect = previewFrame.finderRect
                // The finder area is tried first. The whole frame is tried only when there is no
                // finder or the finder pass returns null. If both give null, the frame produces no
                // step result.
                val barcodeDetectionResult = if (finderRect != null) barcodeDetector.detectFromNv21(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation,
                    finderRect
                ) else null
                (barcodeDetectionResult ?: barcodeDetector.detectFromNv21(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation
                ))?.let { barcodeScanningResult ->
                    BarCodeWorkflowStepResult(step, null, null, barcodeScanningResult)
                }
            }

        override fun scanOnCapturedImage(image: ByteArray, orientation: Int, visibleRect: RectF?): WorkflowStepResult {
            barcodeDetector.modifyConfig {
                it.setBarcodeFormats(step.acceptedCodeTypes)
            }
            // The image is a JPEG, so it is read as one, not as an NV21 frame; the detector has no
            // finder area for JPEGs, so visibleRect is not applied.
            val barcodeResult = barcodeDetector.detectFromJpeg(image, orientation)
            // The result is returned even when barcodeResult is null.
            return BarCodeWorkflowStepResult(step, null, null, barcodeResult)
        }

    }

    /**
     * This scanner takes any WorkflowStep. In preview it either finds the page outline or reads
     * the certificate from the whole frame.
     */
    private fun buildMcScanner(step: WorkflowStep) = object : WorkflowScanner(context, step) {

        override fun scanOnCameraFrame(previewFrame: Frame): WorkflowStepResult? =
            if (step.wantsCapturedPage) {
                fixRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    .let {
                        contourDetector.setRequiredAspectRatios(it)
                    }
                fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)
                    ?.let {
                        contourDetector.setRectOfInterest(it)
                    }
                val detectionResult = contourDetector.detect(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height
                ) ?: DetectionResult.ERROR_NOTHING_DETECTED
                detectionResult.let { detectResult ->
                    detectOffCenter(step.requiredAspectRatios, previewFrame, detectResult)
                }.run {
                    ContourDetectorWorkflowStepResult(
                        step,
                        polygon = contourDetector.polygonF,
                        detectionResult = this,
                        detectorScore = contourDetector.detectionScore
                    )
                }
            } else {
                val mcResult = medicalCertificateRecognizer.recognizeMc(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation
                )
                // Only successful recognitions produce a step result. A null or failed one makes
                // this frame return null.
                mcResult?.let { if (it.recognitionSuccessful) it else null }?.let { mcRecognitionResult ->
                    DisabilityCertificateWorkflowStepResult(step, null, null, mcRecognitionResult)
                }
            }

        // The crop polygon comes from visibleRect when one is given. Otherwise it comes from a
        // contour pass over the decoded JPEG. The image is then cropped and the crop is
        // recognized.
        override fun scanOnCapturedImage(image: ByteArray, orientation: Int, visibleRect: RectF?): WorkflowStepResult {
            val polygon =
                visibleRect?.let { rectOfInterest ->
                    val resizedRect = RectF(rectOfInterest)
                    val matrix = Matrix()
                    // This rotates about (0.5, 0.5), mapping the upright rect into the image's own
                    // orientation, as fixRectOfInterest does for preview frames.
                    matrix.setRotate(orientation.toFloat(), 0.5f, 0.5f)
                    matrix.mapRect(resizedRect)
                    ArrayList<PointF>().also {
                        // Corners in order around the rectangle, as a crop polygon needs them.
                        it.add(PointF(resizedRect.left, resizedRect.top))
                        it.add(PointF(resizedRect.right, resizedRect.top))
                        it.add(PointF(resizedRect.right, resizedRect.bottom))
                        it.add(PointF(resizedRect.left, resizedRect.bottom))
                    }
                } ?: run {
                    // The JPEG's orientation is used for the ratio swap here, in place of a
                    // preview frame's orientation.
                    fixRequiredAspectRatios(orientation, step.requiredAspectRatios)
                        .let {
                            contourDetector.setRequiredAspectRatios(it)
                        }
                    // Only the aspect ratios are refreshed here; any rect of interest left from an
                    // earlier preview call still applies.
                    // The picture is a JPEG: the detector takes it as a bitmap.
                    contourDetector.detect(BitmapFactory.decodeByteArray(image, 0, image.size))
                    // After detect, polygonF is the outline found in this JPEG, and it may be
                    // null.
                    contourDetector.polygonF
                }.run {
                    // A null polygon becomes an empty list, so CropOperation always gets a list.
                    this ?: emptyList()
                }
            // The JPEG is decoded again in full here, because the bitmap decoded for the contour
            // pass is not kept.
            val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
            // If processBitmap returns null, no recognition runs and mcResult stays null.
            val croppedBitmap = imageProcessor.processBitmap(bitmap, listOf(CropOperation(polygon)), false)
            val mcResult = croppedBitmap?.let { medicalCertificateRecognizer.recognizeMcBitmap(it, orientation, false, true, true) }
            // The cropped bitmap is only needed for recognition, so it is recycled once
            // recognizeMcBitmap has returned.
            croppedBitmap?.recycle()
            return DisabilityCertificateWorkflowStepResult(step, null, null, mcResult)
        }

    }

    /**
     * In preview this scanner either finds the page outline or checks the pay form first and
     * recognizes it only once that check finds a valid form.
     */
    private fun buildPayFormScanner(step: WorkflowStep) = object : WorkflowScanner(context, step) {

        override fun scanOnCameraFrame(previewFrame: Frame): WorkflowStepResult? =
            if (step.wantsCapturedPage) {
                fixRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    .let {
                        contourDetector.setRequiredAspectRatios(it)
                    }
                fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)
                    ?.let {
                        contourDetector.setRectOfInterest(it)
                    }
                val detectionResult = contourDetector.detect(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height
                ) ?: DetectionResult.ERROR_NOTHING_DETECTED
                detectionResult.let { detectResult ->
                    detectOffCenter(step.requiredAspectRatios, previewFrame, detectResult)
                }.run {
                    ContourDetectorWorkflowStepResult(
                        step,
                        polygon = contourDetector.polygonF,
                        detectionResult = this,
                        detectorScore = contourDetector.detectionScore
                    )
                }
            } else {
                // This cheap pre-check decides whether full recognition runs on this frame.
                val detectionResult: PayFormDetectionResult? = payFormScanner.preVerifyForm(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation
                )
                // Full recognition runs only when the pre-check found a form and marked it valid.
                val payFormRecognizeResult: PayFormRecognitionResult? = if (detectionResult?.form != null && detectionResult.form.isValid)
                    payFormScanner.recognizeForm(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation
                ) else null
                val polygon = detectionResult?.form?.polygon
                // A frame gives no step result only when there are no recognized fields and no
                // polygon. For example, an invalid form with a polygon still returns a result that
                // carries the polygon and a null recognition result.
                if (payFormRecognizeResult?.payformFields.isNullOrEmpty() && polygon.isNullOrEmpty())
                    null
                else PayFormWorkflowStepResult(
                    step = step,
                    image = null,
                    imagePolygon = polygon,
                    payFormRecognitionResult = payFormRecognizeResult
                )
            }

        override fun scanOnCapturedImage(image: ByteArray, orientation: Int, visibleRect: RectF?): WorkflowStepResult {
            // As in the MRZ path, only the JPEG header is read, to get the width and height.
            val bitmapOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeByteArray(image, 0, image.size, bitmapOptions)
            // visibleRect is not used, so recognition runs on the whole JPEG.
            val result = payFormScanner.recognizeFormJPEG(image, bitmapOptions.outWidth, bitmapOptions.outHeight, orientation)
            return PayFormWorkflowStepResult(step, null, null, result)
        }

    }

    /**
     * This maps a 0..1 visible rect to pixels of the upright image. For 90 and 270 degrees the
     * stored width and height swap. For example, a 4000x3000 JPEG at 90 degrees is treated as 3000
     * wide and 4000 high, so (0.1, 0.2, 0.9, 0.8) becomes Rect(300, 800, 2700, 3200).
     */
    internal fun calculateImageFinderRect(orientation: Int, bitmapOptions: BitmapFactory.Options, visibleRect: RectF): Rect {
        val imageWidth: Float
        val imageHeight: Float
        // 0 and 180 give 0 here and keep the stored size. Any other orientation, including
        // negative ones such as -90, takes the swapped branch.
        if (orientation % 180 == 0) {
            imageWidth = bitmapOptions.outWidth.toFloat()
            imageHeight = bitmapOptions.outHeight.toFloat()
        } else {
            imageWidth = bitmapOptions.outHeight.toFloat()
            imageHeight = bitmapOptions.outWidth.toFloat()
        }
        return Rect(
            (visibleRect.left * imageWidth).toInt(),
            (visibleRect.top * imageHeight).toInt(),
            (visibleRect.right * imageWidth).toInt(),
            (visibleRect.bottom * imageHeight).toInt()
        )
    }


    /**
     * Turns an otherwise acceptable detection result into OK_OFF_CENTER or OK_BUT_TOO_SMALL
     * depending on how the detected polygon lies relative to the frame's finder rect.
     */
    internal fun detectOffCenter(requiredAspectRatios: List<PageAspectRatio>?, frame: Frame, result: DetectionResult): DetectionResult {
        var detectionResult = result
        // This is the polygon from the last detect call on the shared detector, so the method must
        // run right after that call.
        val poly = contourDetector.polygonF ?: emptyList()
        val finderRect = frame.finderRect
        // Results that are errors are returned unchanged, as is any result when the frame has no
        // finder or an empty one.
        if (finderRect != null && !finderRect.isEmpty && (detectionResult === DetectionResult.OK
                        || detectionResult === DetectionResult.OK_BUT_BAD_ASPECT_RATIO || detectionResult === DetectionResult.OK_BUT_TOO_SMALL || detectionResult === DetectionResult.OK_BUT_BAD_ANGLES)) {
            // The polygon is turned into the upright orientation the finder rect uses, and the
            // frame size swaps to match.
            val rotatedPoly = PolygonHelper.rotatePolygon(poly, frame.frameOrientation)
            val imageSizeWidth = if (frame.frameOrientation % 180 == 0) frame.width else frame.height
            val imageSizeHeight = if (frame.frameOrientation % 180 == 0) frame.height else frame.width
            // The rect runs from point 0 to point 2 of the rotated polygon, scaled from 0..1 to
            // pixels. For example, a 1280x720 frame at 90 degrees scales by 720 wide and 1280
            // high, so point (0.1, 0.2) becomes (72, 256).
            val scaledPolygonRect = Rect((rotatedPoly[0].x * imageSizeWidth).toInt(), (rotatedPoly[0].y * imageSizeHeight).toInt(), (rotatedPoly[2].x * imageSizeWidth).toInt(), (rotatedPoly[2].y * imageSizeHeight).toInt())
            // The outer check runs first, so a page that is both off center and small is reported
            // as OK_OFF_CENTER.
            if (checkOuterThreshold(frame, scaledPolygonRect)) {
                detectionResult = DetectionResult.OK_OFF_CENTER
            } else if (requiredAspectRatios != null && !requiredAspectRatios.isEmpty() && checkInnerThreshold(frame, scaledPolygonRect)) {
                detectionResult = DetectionResult.OK_BUT_TOO_SMALL
            }
        }
        return detectionResult
    }

    /**
     * This is true when the page's rect sits inside the finder by more than finderInnerThresholdPx
     * on any side. For example, a finder left edge of 100, a page left edge of 160 and a threshold
     * of 50 give 60 > 50, so it is true. With no finder it is false.
     */
    private fun checkInnerThreshold(frame: Frame, scaledPolygonRect: Rect) =
        frame.finderRect?.let { finderRect ->
        (scaledPolygonRect.left - finderRect.left > frame.finderInnerThresholdPx
                || scaledPolygonRect.top - finderRect.top > frame.finderInnerThresholdPx
                || finderRect.bottom - scaledPolygonRect.bottom > frame.finderInnerThresholdPx
                || finderRect.right - scaledPolygonRect.right > frame.finderInnerThresholdPx)
         }?: false

    /**
     * This is true when the page's rect reaches past the finder by more than
     * finderOuterThresholdPx on any side. For example, a finder top of 200, a page top of 120 and
     * a threshold of 50 give 80 > 50, so it is true. With no finder it is false.
     */
    private fun checkOuterThreshold(frame: Frame, scaledPolygonRect: Rect) =
            frame.finderRect?.let { finderRect ->
            (finderRect.left - scaledPolygonRect.left > frame.finderOuterThresholdPx
                || finderRect.top - scaledPolygonRect.top > frame.finderOuterThresholdPx
                || scaledPolygonRect.bottom - finderRect.bottom > frame.finderOuterThresholdPx
                || scaledPolygonRect.right - finderRect.right > frame.finderOuterThresholdPx)
            }?: false

    /**
     * This rotates a 0..1 rect about its centre into the frame's orientation and returns its
     * bounding rect. It works on a copy, so the caller's rect is not changed. For example, at 90
     * degrees (x, y) maps to (1 - y, x), so (0.1, 0.2, 0.5, 0.6) becomes (0.4, 0.1, 0.8, 0.5).
     */
    internal fun fixRectOfInterest(orientation: Int, visibleRect: RectF?): RectF? =
        visibleRect?.let { rectOfInterest ->
            val resizedRect = RectF(rectOfInterest.left, rectOfInterest.top, rectOfInterest.right, rectOfInterest.bottom)
            val matrix = Matrix()
            matrix.setRotate(orientation.toFloat(), 0.5f, 0.5f)
            matrix.mapRect(resizedRect)
            resizedRect
        }

    /**
     * For 90 and 270 degree frames each ratio's width and height swap, so a 3:4 ratio becomes 4:3.
     * A null or empty list yields an empty list, so ratios that the detector was given for an
     * earlier step are cleared.
     */
    internal fun fixRequiredAspectRatios(orientation: Int, requiredAspectRatios: List<PageAspectRatio>?): List<PageAspectRatio> =
            if (requiredAspectRatios.isNullOrEmpty()) emptyList() else {
                // The ratios are written to a new list, so the step's own list is not changed.
                val newRequiredAspectRatios = ArrayList<PageAspectRatio>()
                requiredAspectRatios.forEach {
                    newRequiredAspectRatios.add(if (orientation % 180 == 0) PageAspectRatio(it.width, it.height) else PageAspectRatio(it.height, it.width))
                }
                newRequiredAspectRatios
            }



}
