/*
 * Defines the navigation event that carries one scanned step's result, delivered as an Event.
 */
package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

internal sealed class TextDataScannerNavigationEvent : Event {
    data class TextDataScannerStepScanned(val stepResult: TextDataScannerStepResult) : TextDataScannerNavigationEvent()
}
