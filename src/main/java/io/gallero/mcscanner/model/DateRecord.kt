/*
 * Holds one recognized date string together with its date type and two confidence scores. It is
 * Parcelable so it can be passed between Android components, and the secondary constructor takes
 * the type as an integer code and decodes it through the private companion lookup.
 */
package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

@Parcelize
class DateRecord(
    @JvmField
    val dateString: String,

    @JvmField
    val type: DateRecordType,

    @JvmField
    var recognitionConfidenceValue: Double,

    @JvmField
    var validationConfidenceValue: Double
) : Parcelable {

    /**
     * Codes outside 0..6 never throw; for example 3 becomes DateRecordDocumentDate while 7 or -1
     * becomes DateRecordUndefined.
     */
    constructor(
        dateString: String,
        typeIntValue: Int,
        recognitionConfidenceValue: Double,
        validationConfidenceValue: Double
    ) : this(
        dateString,
        dateRecordTypeFromInt(typeIntValue),
        recognitionConfidenceValue,
        validationConfidenceValue
    )

    companion object {
        @JvmStatic
        private fun dateRecordTypeFromInt(int: Int): DateRecordType = when (int) {
            0 -> DateRecordType.DateRecordIncapableOfWorkSince
            1 -> DateRecordType.DateRecordIncapableOfWorkUntil
            2 -> DateRecordType.DateRecordDiagnosedOn
            3 -> DateRecordType.DateRecordDocumentDate
            4 -> DateRecordType.DateRecordBirthDate
            5 -> DateRecordType.DateRecordChildNeedsCareFrom
            6 -> DateRecordType.DateRecordChildNeedsCareUntil
            else -> DateRecordType.DateRecordUndefined
        }
    }
}
