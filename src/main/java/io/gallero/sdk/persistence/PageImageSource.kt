/*
 * UNDEFINED is the source a Page gets when none is given.
 */
package io.gallero.sdk.persistence

/**
 * Where a page's image came from.
 */
enum class PageImageSource {
    UNDEFINED,
    IMPORT,
    AUTOSNAPPING,
    MANUAL_SNAP,
    CAMERA_FRAME
}
