/*
 * Lets shared code end any implementing screen without knowing its class.
 */
package io.gallero.sdk.ui.view.base

/**
 * A screen that can close itself with RESULT_CANCELED.
 */
interface Cancelable {
    fun cancel()
}
