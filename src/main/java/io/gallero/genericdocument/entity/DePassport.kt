package io.gallero.genericdocument.entity

/**
 * German passport.
 */
class DePassport(document: GenericDocument) :
    GenericDocumentWrapper(document) {

    /** Combined birth date. */
    val birthDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)

    /** Full or partial place of birth. */
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)

    /** ISO 3166-1 alpha-3 country code. */
    val countryCode = TextFieldWrapper(document.fieldByTypeName(FieldNames.COUNTRY_CODE)!!)

    /** Combined expiry date. */
    val expiryDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)

    /** Gender encoded in human-readable form. */
    val gender = TextFieldWrapper(document.fieldByTypeName(FieldNames.GENDER)!!)

    /** Checked OCR result of given names. */
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)

    /** ID. */
    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)

    /** Combined issue date. */
    val issueDate = ValidatedTextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)

    /** Human-readable issuing authority. */
    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)

    /** Maiden name of the passport holder. */
    val maidenName = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }

    /** ISO 3166-1 alpha-3 country code. */
    val nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)

    /** Type of the passport as encoded on the document. */
    val passportType = TextFieldWrapper(document.fieldByTypeName(FieldNames.PASSPORT_TYPE)!!)

    /** Photo of the passport holder. */
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)

    /** Raw unprocessed Machine Readable Zone data detected on the document. */
    val rawMRZ = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)

    /** Signature of the passport holder. */
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)

    /** Checked OCR result of surname. */
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    /** Machine Readable Zone data. */
    val mrz = MRZ(document.childByDocumentType("MRZ")!!)

    /** Field names for [DePassport] fields. */
    object FieldNames {
        /** Combined birth date. */
        const val BIRTH_DATE = "BirthDate"

        /** Full or partial place of birth. */
        const val BIRTHPLACE = "Birthplace"

        /** ISO 3166-1 alpha-3 country code. */
        const val COUNTRY_CODE = "CountryCode"

        /** Combined expiry date. */
        const val EXPIRY_DATE = "ExpiryDate"

        /** Gender encoded in human-readable form. */
        const val GENDER = "Gender"

        /** Checked OCR result of given names. */
        const val GIVEN_NAMES = "GivenNames"

        /** ID. */
        const val ID = "ID"

        /** Combined issue date. */
        const val ISSUE_DATE = "IssueDate"

        /** Human-readable issuing authority. */
        const val ISSUING_AUTHORITY = "IssuingAuthority"

        /** Maiden name of the passport holder. */
        const val MAIDEN_NAME = "MaidenName"

        /** Recognized nationality. ISO 3166-1 alpha-3 country code. */
        const val NATIONALITY = "Nationality"

        /** Type of the passport as encoded on the document. */
        const val PASSPORT_TYPE = "PassportType"

        /** Photo of the passport holder. */
        const val PHOTO = "Photo"

        /** Raw unprocessed Machine Readable Zone data detected on the document. */
        const val RAW_MRZ = "RawMRZ"

        /** Signature of the passport holder. */
        const val SIGNATURE = "Signature"

        /** Checked OCR result of surname. */
        const val SURNAME = "Surname"
    }

    /** Normalized field names for [DePassport] fields. */
    object NormalizedFieldNames {
        /**
         * Each value is DOCUMENT_NORMALIZED_TYPE, a dot and the matching FieldNames value, e.g.
         * "DePassport" + "." + "BirthDate" gives "DePassport.BirthDate". Add or rename entries in
         * both objects together.
         */
        const val BIRTH_DATE = "DePassport.BirthDate"
        const val BIRTHPLACE = "DePassport.Birthplace"
        const val COUNTRY_CODE = "DePassport.CountryCode"
        const val EXPIRY_DATE = "DePassport.ExpiryDate"
        const val GENDER = "DePassport.Gender"
        const val GIVEN_NAMES = "DePassport.GivenNames"
        const val ID = "DePassport.ID"
        const val ISSUE_DATE = "DePassport.IssueDate"
        const val ISSUING_AUTHORITY = "DePassport.IssuingAuthority"
        /**
         * Only maiden name is read with a safe call and may be null. Every other field, and the
         * "MRZ" child, is read with !!, so construction throws NullPointerException when any of
         * them is absent.
         */
        const val MAIDEN_NAME = "DePassport.MaidenName"
        const val NATIONALITY = "DePassport.Nationality"
        const val PASSPORT_TYPE = "DePassport.PassportType"
        const val PHOTO = "DePassport.Photo"
        const val RAW_MRZ = "DePassport.RawMRZ"
        const val SIGNATURE = "DePassport.Signature"
        const val SURNAME = "DePassport.Surname"
    }

    /**
     * This getter returns a constant rather than a stored property. The value is therefore already
     * correct if GenericDocumentWrapper reads it during its own construction, before the
     * properties above are initialized.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * DOCUMENT_TYPE is the raw type name and DOCUMENT_NORMALIZED_TYPE is the prefix used in
     * NormalizedFieldNames. Both hold the same string here, but compare against the one that
     * matches the form of name in hand.
     */
    companion object {
        /**
         * German passport.
         */
        const val DOCUMENT_TYPE = "DePassport"

        /**
         * German passport.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "DePassport"
    }
}
