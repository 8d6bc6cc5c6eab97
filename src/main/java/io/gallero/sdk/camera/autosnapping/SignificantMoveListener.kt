/*
 * Lets each listener choose how large a movement it is told about.
 */
package io.gallero.sdk.camera.autosnapping

/**
 * Told when the device moves by more than [moveThreshold] (m/s² of change in acceleration).
 */
interface SignificantMoveListener {
    var moveThreshold: Float

    fun onSignificantMove()
}
