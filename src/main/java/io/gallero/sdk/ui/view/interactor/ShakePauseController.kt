/*
 * Gates actions on device stillness. A move listener records the time of the last significant
 * move, and check() is true once more than delayAfterMove milliseconds have passed since then, or
 * whenever the controller is disabled. Updates arrive only while the listener is registered, so
 * onResume and onPause must bracket use.
 */
package io.gallero.sdk.ui.view.interactor

import android.content.Context
import android.os.SystemClock
import io.gallero.sdk.camera.autosnapping.SignificantMoveCatcher
import io.gallero.sdk.camera.autosnapping.SignificantMoveListener

class ShakePauseController(context: Context) {

    /**
     * This starts at construction time, so with a positive delay check() stays false until that
     * delay has passed after creation.
     */
    private var lastSignificantMove: Long = SystemClock.elapsedRealtime()
    private val moveCatcher = SignificantMoveCatcher(context.applicationContext)
    var isEnabled: Boolean = true
    var delayAfterMove: Long = 0

    fun check(): Boolean = !isEnabled || (SystemClock.elapsedRealtime() - lastSignificantMove > delayAfterMove)

    fun onResume() {
        moveCatcher.registerSignificantMoveListener(moveListener)
    }

    fun onPause() {
        moveCatcher.unregisterSignificantMoveListener(moveListener)
    }

    private val moveListener = object : SignificantMoveListener {
        override var moveThreshold: Float = 0.6f
        override fun onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime()
        }
    }
}
