/*
 * Two singleton events that carry no data; being objects, each is compared by identity.
 */
package io.gallero.sdk.ui.utils

/**
 * Events every screen handles: close with RESULT_CANCELED, or with the invalid license code.
 */
sealed class CommonNavigationEvent : Event {
    object Cancel : CommonNavigationEvent()
    object InvalidLicense : CommonNavigationEvent()
}
