/*
 * Gives callers one method to end an implementing screen early.
 */
package io.gallero.sdk.ui.view.base

/**
 * A screen that can close itself with the SDK-not-initialized result code (502).
 */
interface Initializable {
    fun cancelWithNotInitialized()
}
