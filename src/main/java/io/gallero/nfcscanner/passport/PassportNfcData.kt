/*
 * Holds passport data read over NFC: optional DG1 and DG2 item arrays and an optional face bitmap.
 * A data class compares and hashes array properties by reference, so equals, hashCode and toString
 * are overridden to use array contents and stay consistent.
 */
package io.gallero.nfcscanner.passport

import android.graphics.Bitmap

data class PassportNfcData(
    val dg1Data: Array<PassportNfcDg1DataItem>?,
    val dg2Data: Array<PassportNfcDg2DataItem>?,
    val dg2Image: Bitmap?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PassportNfcData

        // Two null arrays match, while a null and a non-null never do. Two non-null arrays must
        // hold equal items in the same order.
        if (dg1Data != null) {
            if (other.dg1Data == null) return false
            if (!dg1Data.contentEquals(other.dg1Data)) return false
        } else if (other.dg1Data != null) return false
        if (dg2Data != null) {
            if (other.dg2Data == null) return false
            if (!dg2Data.contentEquals(other.dg2Data)) return false
        } else if (other.dg2Data != null) return false
        if (dg2Image != other.dg2Image) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each field is folded in with factor 31.
        var result = dg1Data?.contentHashCode() ?: 0
        result = 31 * result + (dg2Data?.contentHashCode() ?: 0)
        result = 31 * result + (dg2Image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PassportNfcData(dg1Data=${dg1Data.contentToString()}, " +
                "dg2Data=${dg2Data.contentToString()}, " +
                "dg2Image=${dg2Image})"
    }
}
