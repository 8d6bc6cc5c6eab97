/*
 * Holds the scanner steps in a singleton between initSession and one getSession call; getSession
 * fails its check unless a non-empty list was stored first.
 */
package io.gallero.sdk.ui.view.generictext.entity

object TextDataScannerSession {

    private var steps: List<TextDataScannerStep> = emptyList()

    fun initSession(stepList: List<TextDataScannerStep>) {
        this.steps = stepList
    }

    internal fun getSession(): List<TextDataScannerStep> {
        check(steps.isNotEmpty()) {
            "TextDataScannerSession was not initialized: steps are empty!"
        }
        // Returns the stored list and resets it, so a second call without a new initSession
        // throws.
        return steps.also { steps = emptyList() }
    }

    internal fun clearSession() {
        steps = emptyList()
    }

}
