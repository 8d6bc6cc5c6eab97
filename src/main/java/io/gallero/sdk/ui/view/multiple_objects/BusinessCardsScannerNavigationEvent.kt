package io.gallero.sdk.ui.view.multiple_objects

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

/**
 * Navigation and business events of BusinessCards scanning flow
 */
sealed class BusinessCardsScannerNavigationEvent : Event {
    /**
     * Carries the snapped pages to return; an empty list is allowed.
     */
    data class SaveAndFinish(val snappedObjects: List<Page>) : BusinessCardsScannerNavigationEvent()
}
