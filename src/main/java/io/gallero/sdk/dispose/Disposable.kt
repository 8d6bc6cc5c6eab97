/*
 * A single-method contract for freeing an object's resources on request.
 */
package io.gallero.sdk.dispose

/**
 * Releases what an object holds; the object may stay usable afterwards.
 */
interface Disposable {
    fun dispose()
}
