package io.gallero.sdk.ui.view.camera.configuration

import java.io.Serializable

/**
 * Accessibility labels and hints for the document scanner's buttons.
 * It is passed on as a part of [DocumentScannerConfiguration].
 */
data class DocumentScannerAccessibilityConfiguration(
        val flashButtonAccessibilityLabel: String,
        val flashButtonAccessibilityHint: String,
        val multiPageButtonAccessibilityLabel: String,
        val multiPageButtonAccessibilityHint: String,
        val autoSnappingButtonAccessibilityLabel: String,
        val autoSnappingButtonAccessibilityHint: String,
        val cancelButtonAccessibilityLabel: String,
        val cancelButtonAccessibilityHint: String,
        val pageCounterButtonAccessibilityLabel: String,
        val pageCounterAccessibilityHint: String,
        val shutterButtonAccessibilityLabel: String,
        val shutterButtonAccessibilityHint: String
) : Serializable
