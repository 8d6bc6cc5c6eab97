/*
 * Pairs a DG1 field name with its text value. The secondary constructor lets callers give a
 * field's position instead of its name, and keyForIndex turns that position into the name.
 */
package io.gallero.nfcscanner.passport

data class PassportNfcDg1DataItem(val key: NFCDatagroupDG1FieldName, val value: String) {

    companion object {
        @JvmStatic
        private fun keyForIndex(i: Int) = when (i) {
            0 -> NFCDatagroupDG1FieldName.DocumentType
            1 -> NFCDatagroupDG1FieldName.IssuingStateOrOrganization
            2 -> NFCDatagroupDG1FieldName.DocumentNumber
            3 -> NFCDatagroupDG1FieldName.CheckDigitDocNumber
            4 -> NFCDatagroupDG1FieldName.OptionalData
            5 -> NFCDatagroupDG1FieldName.OptionalData2
            6 -> NFCDatagroupDG1FieldName.DateOfBirth6Digit
            7 -> NFCDatagroupDG1FieldName.CheckDigitDateOfBirth
            8 -> NFCDatagroupDG1FieldName.Sex
            9 -> NFCDatagroupDG1FieldName.DateOfExpiry
            10 -> NFCDatagroupDG1FieldName.CheckDigitExpiryDate
            11 -> NFCDatagroupDG1FieldName.Nationality
            12 -> NFCDatagroupDG1FieldName.CheckDigitComposite
            13 -> NFCDatagroupDG1FieldName.NameOfDocumentHolder
            14 -> NFCDatagroupDG1FieldName.CheckDigitOptionalData
            else -> NFCDatagroupDG1FieldName.Unknown
        }
    }

    /**
     * Changing the branch order above changes the name that every position-based caller gets.
     */
    constructor(index: Int, value: String) : this(keyForIndex(index), value)
}
