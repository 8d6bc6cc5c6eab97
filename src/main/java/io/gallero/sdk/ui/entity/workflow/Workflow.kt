package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The steps a WorkflowScannerActivity runs one after another; it needs at least one.
 */
@Parcelize
class Workflow(val steps: List<WorkflowStep> = emptyList()) : Parcelable
