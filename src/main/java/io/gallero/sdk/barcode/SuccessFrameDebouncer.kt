/*
 * Suppresses work for a set number of milliseconds after activate; reset ends suppression early.
 */
package io.gallero.sdk.barcode

class SuccessFrameDebouncer(var interval: Long = 0) {

    private var deadline: Long = 0

    fun activate() {
        deadline = System.currentTimeMillis() + interval
    }

    fun reset() {
        deadline = 0
    }

    fun shouldSkip() = System.currentTimeMillis() < deadline
}
