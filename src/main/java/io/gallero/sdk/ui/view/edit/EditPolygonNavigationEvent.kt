package io.gallero.sdk.ui.view.edit

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

/** Navigation events that can occur on the edit polygon screen. */
sealed class EditPolygonNavigationEvent : Event {
    /**
     * Save action on the edit polygon screen.
     *
     * @property page Result of save action.
     */
    data class Save(val page: Page) : EditPolygonNavigationEvent()
}
