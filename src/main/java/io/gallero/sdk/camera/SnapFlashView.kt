/*
 * Shows a white view that starts invisible. playSelf cancels any running fade, makes the view
 * opaque and fades it out over 300 ms; cancel hides it at once.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.Color
import android.view.View

/**
 * A white overlay that flashes once when a picture is taken.
 */
class SnapFlashView(context: Context) : View(context) {

    init {
        setBackgroundColor(Color.WHITE)
        alpha = 0f
    }

    fun playSelf() {
        animate().cancel()
        alpha = 1f
        animate().alpha(0f).setDuration(FLASH_DURATION_MS).start()
    }

    fun cancel() {
        animate().cancel()
        alpha = 0f
    }

    private companion object {
        const val FLASH_DURATION_MS = 300L
    }
}
