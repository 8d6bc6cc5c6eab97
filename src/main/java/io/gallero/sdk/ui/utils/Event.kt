package io.gallero.sdk.ui.utils

/**
 * A navigation or business event that a view model sends to its screen through a [Router].
 */
interface Event
