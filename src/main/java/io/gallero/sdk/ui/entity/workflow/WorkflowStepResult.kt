/*
 * Parcelable outputs of workflow steps, with one subclass per scanner kind. Each pairs the step it
 * came from with that scanner's optional output: usually an image, a polygon of points in it, and
 * the recognized data, plus the two stored pages. Every property after step defaults to null, so a
 * result for any step can be built from the step alone and filled in later. Each subclass is
 * @Parcelize, so exactly its constructor properties are written to and restored from a Parcel.
 * Because of @RawValue, the pay form result goes through Parcel's generic value writing.
 */
package io.gallero.sdk.ui.entity.workflow

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Parcelable
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.persistence.Page
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What a step produced: the scanner's result and the pages stored for it (the taken picture and, if
 * the step wants one, the camera frame).
 */
abstract class WorkflowStepResult : Parcelable {
    /**
     * Fixed at construction and the only property with no default, so every result names its step.
     */
    abstract val step: WorkflowStep
    /**
     * Both pages are mutable and null by default in every subclass, so they can be assigned after
     * the result exists; readers must handle null for either page.
     */
    abstract var capturedPage: Page?
    abstract var videoFramePage: Page?
}

/** A step result with only its pages. */
@Parcelize
class BasicWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult()

/** The document found by contour detection. */
@Parcelize
class ContourDetectorWorkflowStepResult(
    override val step: WorkflowStep,
    val polygon: List<PointF>? = null,
    val detectionResult: DetectionResult? = null,
    val detectorScore: Double? = null,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult()

/** The machine readable zone read, or null. */
@Parcelize
class MachineReadableZoneWorkflowStepResult(
    override val step: WorkflowStep,
    val image: Bitmap? = null,
    val imagePolygon: List<PointF>? = null,
    val mrzResult: MRZRecognitionResult? = null,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult()

/** The barcodes read, or null. */
@Parcelize
class BarCodeWorkflowStepResult(
    override val step: WorkflowStep,
    val image: Bitmap? = null,
    val imagePolygon: List<PointF>? = null,
    val barcodeResults: BarcodeScanningResult? = null,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult()

/** The disability certificate recognized, or null. */
@Parcelize
class DisabilityCertificateWorkflowStepResult(
    override val step: WorkflowStep,
    val image: Bitmap? = null,
    val imagePolygon: List<PointF>? = null,
    val mcResult: MedicalCertificateRecognizerResult? = null,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult()

/** The payment form recognized, or null; imagePolygon is the form found in the frame. */
@Parcelize
class PayFormWorkflowStepResult(
    override val step: WorkflowStep,
    val image: Bitmap? = null,
    val imagePolygon: List<PointF>? = null,
    val payFormRecognitionResult: @RawValue PayFormRecognitionResult? = null,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : WorkflowStepResult()
