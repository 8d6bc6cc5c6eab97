/*
 * Models a boarding pass as passenger data plus its legs, each leg a list of type/value string
 * fields. numberOfLegs is stored apart from legs, and nothing in these classes keeps it equal to
 * legs.size.
 */
package io.gallero.barcodescanner.model.boardingPass

import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import kotlinx.parcelize.Parcelize

/**
 * An IATA bar coded boarding pass: the passenger's name, the electronic ticket flag and one leg per
 * flight segment.
 */
@Parcelize
data class BoardingPassDocument(
    @JvmField var name: String = "",
    @JvmField var electronicTicket: Boolean = false,
    @JvmField var numberOfLegs: Int = 0,
    @JvmField var legs: List<BoardingPassLeg> = emptyList()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {
    companion object {
        const val DOCUMENT_FORMAT = "BoardingPass"
    }
}

/**
 * One flight segment; its fields keep the order they were given in and may repeat a type.
 */
@Parcelize
data class BoardingPassLeg(@JvmField var fields: List<BoardingPassLegField> = emptyList()) : Parcelable

@Parcelize
data class BoardingPassLegField(@JvmField var type: String = "", @JvmField var value: String = "") : Parcelable
