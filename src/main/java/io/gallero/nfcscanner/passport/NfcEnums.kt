/*
 * Names the values that PassportNfcReader reads from a passport chip, together with its error
 * kinds.
 */
package io.gallero.nfcscanner.passport

/** The data elements of a passport chip's DG1 (the MRZ data), in DG1 order. */
enum class NFCDatagroupDG1FieldName {
    /**
     * PassportNfcReader's DG1 value list follows this order from DocumentType to
     * CheckDigitOptionalData, so an item's index matches these positions. Unknown has no value
     * there.
     */
    DocumentType, IssuingStateOrOrganization, DocumentNumber, CheckDigitDocNumber, OptionalData, OptionalData2,
    DateOfBirth6Digit, CheckDigitDateOfBirth, Sex, DateOfExpiry, CheckDigitExpiryDate, Nationality, CheckDigitComposite,
    NameOfDocumentHolder, CheckDigitOptionalData, Unknown
}

/** The facial record header items of a passport chip's DG2, in DG2 order. */
enum class NFCDatagroupDG2FieldName {
    /**
     * PassportNfcReader's DG2 value list follows this order from NumberOfImages to Quality.
     * Version always gets an empty value, and Unknown gets none.
     */
    NumberOfImages, Version, LengthOfRecord, NumberOfFacialImages, FacialRecordDataLength, NumberOfFeaturePoints, Gender,
    EyeColor, HairColor, FeatureMask, Expression, PoseAngle, PoseAngleUncertainty, FaceImageType, ImageDataType,
    ImageWidth, ImageHeight, ImageColorspace, SourceType, DeviceType, Quality, Unknown
}

/** Why reading a passport chip failed. */
enum class PassportNfcLoadErrorType { IO_ERROR, LOAD_GROUPS_FAIL, LICENSE_ERROR, AUTHENTICATE_FAIL }
