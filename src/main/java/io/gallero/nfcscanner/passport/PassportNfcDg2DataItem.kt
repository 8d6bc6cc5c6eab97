/*
 * Pairs a DG2 field name with its text value. As with the DG1 items, a secondary constructor
 * accepts the field's position, and keyForIndex turns it into the name.
 */
package io.gallero.nfcscanner.passport

data class PassportNfcDg2DataItem(val key: NFCDatagroupDG2FieldName, val value: String) {

    companion object {
        @JvmStatic
        private fun keyForIndex(i: Int) = when (i) {
            0 -> NFCDatagroupDG2FieldName.NumberOfImages
            1 -> NFCDatagroupDG2FieldName.Version
            2 -> NFCDatagroupDG2FieldName.LengthOfRecord
            3 -> NFCDatagroupDG2FieldName.NumberOfFacialImages
            4 -> NFCDatagroupDG2FieldName.FacialRecordDataLength
            5 -> NFCDatagroupDG2FieldName.NumberOfFeaturePoints
            6 -> NFCDatagroupDG2FieldName.Gender
            7 -> NFCDatagroupDG2FieldName.EyeColor
            8 -> NFCDatagroupDG2FieldName.HairColor
            9 -> NFCDatagroupDG2FieldName.FeatureMask
            10 -> NFCDatagroupDG2FieldName.Expression
            11 -> NFCDatagroupDG2FieldName.PoseAngle
            12 -> NFCDatagroupDG2FieldName.PoseAngleUncertainty
            13 -> NFCDatagroupDG2FieldName.FaceImageType
            14 -> NFCDatagroupDG2FieldName.ImageDataType
            15 -> NFCDatagroupDG2FieldName.ImageWidth
            16 -> NFCDatagroupDG2FieldName.ImageHeight
            17 -> NFCDatagroupDG2FieldName.ImageColorspace
            18 -> NFCDatagroupDG2FieldName.SourceType
            19 -> NFCDatagroupDG2FieldName.DeviceType
            20 -> NFCDatagroupDG2FieldName.Quality
            else -> NFCDatagroupDG2FieldName.Unknown
        }
    }

    /**
     * Builds the item from a position, so reordering the branches above changes which name every
     * position-based caller gets.
     */
    constructor(index: Int, value: String) : this(keyForIndex(index), value)
}
