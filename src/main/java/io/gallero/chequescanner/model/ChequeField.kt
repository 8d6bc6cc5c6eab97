/*
 * Wraps one cheque value with its confidence and maps the numeric field code to a type: 1 account,
 * 2 routing, 3 cheque number, and anything else Undefined.
 */
package io.gallero.chequescanner.model

import kotlin.jvm.JvmField

class ChequeField(number: Int, @JvmField val value: String, @JvmField var confidence: Double) {
    @JvmField
    val type: ChequeFieldType

    init {
        type = typeFromNumber(number)
    }

    private fun typeFromNumber(number: Int): ChequeFieldType {
        return when (number) {
            1 -> ChequeFieldType.AccountNumber
            2 -> ChequeFieldType.RoutingNumber
            3 -> ChequeFieldType.ChequeNumber
            else -> ChequeFieldType.Undefined
        }
    }
}
