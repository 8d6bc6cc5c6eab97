/*
 * A screen's outcome is exposed as four read-only properties; implementations supply the values,
 * and the interface holds no logic.
 */
package io.gallero.sdk.ui

/**
 * Result of a ready-to-use screen as its ResultContract or extractResult reads it back: the result
 * code, the screen's result (null unless RESULT_OK), and whether the code was 501 (invalid license)
 * or 502 (SDK not initialized).
 */
interface GalleroActivityResult<T> {
    val resultCode: Int
    val result: T?
    val isLicenseInvalid: Boolean
    val sdkIsNotInitialized: Boolean
}
