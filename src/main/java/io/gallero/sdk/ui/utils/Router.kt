/*
 * View models call navigate, and screens collect navEvents to receive what was sent.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.flow.Flow

/**
 * Carries a view model's events to the screen that collects [navEvents].
 */
interface Router {
    val navEvents: Flow<Event>

    suspend fun navigate(event: Event)
}
