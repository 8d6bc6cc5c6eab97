/*
 * Shared code ends an implementing screen through this single method.
 */
package io.gallero.sdk.ui.view.base

/**
 * A screen that can close itself with the invalid license result code (501).
 */
interface Licensable {
    fun cancelWithInvalidLicense()
}
