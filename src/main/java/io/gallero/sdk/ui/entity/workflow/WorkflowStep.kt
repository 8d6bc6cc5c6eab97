/*
 * Defines the step types a Workflow is built from. Each is a Parcelable class that Parcelize
 * writes from its primary constructor properties, so a workflow can be put in an Intent or Bundle.
 * The validation lambda is marked @RawValue, so Parcelize writes it as a raw value rather than
 * with a parceler of its own. The five SDK steps differ only in which page flags they take from
 * the constructor and, for barcodes, in acceptedCodeTypes.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One step of a [Workflow]. A step that wants a captured page ends when a picture is taken (by the
 * shutter or auto-snapping) and its result passes [workflowStepValidation]; any other step ends with
 * the first camera frame whose result passes it. A step is identified by the instance.
 *
 * title and message are shown over the finder (hidden when empty); requiredAspectRatios are the
 * finder's (none: the detected polygon is shown); wantsVideoFramePage keeps the accepted camera frame
 * as a page; workflowStepValidation gives null for an accepted result, else the error to show.
 */
abstract class WorkflowStep : Parcelable {
    abstract val title: String
    abstract val message: String
    abstract val requiredAspectRatios: List<PageAspectRatio>
    /**
     * Only ScanDocumentPageWorkflowStep fixes this to true; the other four SDK steps take it from
     * the constructor, with false as the default.
     */
    abstract val wantsCapturedPage: Boolean
    abstract val wantsVideoFramePage: Boolean
    /**
     * Every SDK step defaults this to { null }, which accepts any result. For example, a
     * ScanBarCodeWorkflowStep built with defaults ends on the first camera frame whose scanner
     * returns a non-null result.
     */
    abstract val workflowStepValidation: (WorkflowStepResult) -> WorkflowStepError?
}

/** Scans a document page; the page is cropped to the detected polygon. */
@Parcelize
class ScanDocumentPageWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val workflowStepValidation: @RawValue (WorkflowStepResult) -> WorkflowStepError? = { null }
) : WorkflowStep() {
    // Declared as a getter rather than a constructor property, so it is not written to the parcel
    // and is true again after unparcelling; callers cannot set it.
    override val wantsCapturedPage: Boolean get() = true
    // So a document step never keeps a camera frame as a page, only the taken picture.
    override val wantsVideoFramePage: Boolean get() = false
}

/** Reads a machine readable zone (MRZ) from the camera frames, or from a taken picture. */
@Parcelize
class ScanMachineReadableZoneWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val wantsCapturedPage: Boolean = false,
    override val wantsVideoFramePage: Boolean = false,
    override val workflowStepValidation: @RawValue (WorkflowStepResult) -> WorkflowStepError? = { null }
) : WorkflowStep()

/** Reads a barcode of [acceptedCodeTypes] from the camera frames, or from a taken picture. */
@Parcelize
class ScanBarCodeWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    val acceptedCodeTypes: List<BarcodeFormat> = emptyList(),
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val wantsCapturedPage: Boolean = false,
    override val wantsVideoFramePage: Boolean = false,
    override val workflowStepValidation: @RawValue (WorkflowStepResult) -> WorkflowStepError? = { null }
) : WorkflowStep()

/** Recognizes a disability (medical) certificate. */
@Parcelize
class ScanDisabilityCertificateWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val wantsCapturedPage: Boolean = false,
    override val wantsVideoFramePage: Boolean = false,
    override val workflowStepValidation: @RawValue (WorkflowStepResult) -> WorkflowStepError? = { null }
) : WorkflowStep()

/** Recognizes a payment form. */
@Parcelize
class ScanPayFormWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    override val wantsCapturedPage: Boolean = false,
    override val wantsVideoFramePage: Boolean = false,
    override val workflowStepValidation: @RawValue (WorkflowStepResult) -> WorkflowStepError? = { null }
) : WorkflowStep()
