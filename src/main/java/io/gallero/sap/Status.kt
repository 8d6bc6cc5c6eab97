/*
 * Enumerates license states by integer code; the companion fills a lookup table once so getByCode
 * turns a raw code into its state.
 */
package io.gallero.sap

import android.util.SparseArray

enum class Status(val code: Int) {
    StatusOkay(0),
    StatusTrial(1),

    StatusFailureNotSet(10),
    StatusFailureCorrupted(11),
    StatusFailureWrongOS(12),
    StatusFailureAppIDMismatch(13),
    StatusFailureExpired(14);

    companion object {
        private val code2Type = SparseArray<Status>()

        init {
            Status.values().forEach { t -> code2Type.put(t.code, t) }
        }

        @JvmStatic
        fun getByCode(code: Int): Status {
            // Unlisted codes, such as 2, throw IllegalStateException.
            return code2Type.get(code) ?: error("No Status for code: $code")
        }
    }
}
