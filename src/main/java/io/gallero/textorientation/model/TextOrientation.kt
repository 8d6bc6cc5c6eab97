/*
 * Six orientation outcomes: not recognized, normal, low confidence, or rotated by 90, 180 or 270
 * degrees.
 */
package io.gallero.textorientation.model

/**
 * The orientation of the text on an image.
 */
enum class TextOrientation {
    TEXT_ORIENTATION_NOTRECOGNIZED,
    TEXT_ORIENTATION_NORMAL,
    TEXT_ORIENTATION_LOWCONFIDENCE,
    TEXT_ORIENTATION_ROTATED90,
    TEXT_ORIENTATION_ROTATED180,
    TEXT_ORIENTATION_ROTATED270
}
