/*
 * Bundles the three cheque fields with the raw text string and the detected outline.
 */
package io.gallero.chequescanner.model

import kotlin.jvm.JvmField

data class Result(
    @JvmField val routingNumber: ChequeField,
    @JvmField val accountNumber: ChequeField,
    @JvmField val chequeNumber: ChequeField,
    @JvmField val rawString: String,
    @JvmField val polygon: DetectedQuad)
