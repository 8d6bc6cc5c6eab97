/*
 * Holds one user-defined TIFF field: a name, a tag and exactly one value of int, double or string
 * type. Each of the three private constructors sets only its matching value property, leaves the
 * other two null and records the matching fieldType, so fieldType tells a reader which value to
 * use. Instances come only from the companion factories, which pick the constructor through
 * overload resolution on the value's type.
 */
package io.gallero.sdk.tiff.model

class TIFFImageWriterUserDefinedField {
    /**
     * Non-null only when fieldType is NumericInteger; doubleValue and stringValue likewise go with
     * NumericDouble and String.
     */
    val intValue: Int?
    val doubleValue: Double?
    val stringValue: String?
    val fieldType: TIFFImageWriterUserDefinedFieldType
    val fieldName: String
    val fieldTag: Int

    private constructor(intValue: Int, fieldName: String, fieldTag: Int) {
        this.intValue = intValue
        this.doubleValue = null
        this.stringValue = null
        this.fieldType = TIFFImageWriterUserDefinedFieldType.NumericInteger
        this.fieldName = fieldName
        this.fieldTag = fieldTag
    }

    private constructor(doubleValue: Double, fieldName: String, fieldTag: Int) {
        this.intValue = null
        this.doubleValue = doubleValue
        this.stringValue = null
        this.fieldType = TIFFImageWriterUserDefinedFieldType.NumericDouble
        this.fieldName = fieldName
        this.fieldTag = fieldTag
    }

    private constructor(stringValue: String, fieldName: String, fieldTag: Int) {
        this.intValue = null
        this.doubleValue = null
        this.stringValue = stringValue
        this.fieldType = TIFFImageWriterUserDefinedFieldType.String
        this.fieldName = fieldName
        this.fieldTag = fieldTag
    }

    companion object {
        /**
         * JvmStatic lets Java callers use the factories as static methods on the class.
         */
        @JvmStatic
        fun fieldWithDoubleValue(
            value: Double,
            fieldName: String,
            tag: Int
        ): TIFFImageWriterUserDefinedField {
            return TIFFImageWriterUserDefinedField(value, fieldName, tag)
        }

        @JvmStatic
        fun fieldWithIntValue(
            value: Int,
            fieldName: String,
            tag: Int
        ): TIFFImageWriterUserDefinedField {
            return TIFFImageWriterUserDefinedField(value, fieldName, tag)
        }

        @JvmStatic
        fun fieldWithStringValue(
            value: String,
            fieldName: String,
            tag: Int
        ): TIFFImageWriterUserDefinedField {
            return TIFFImageWriterUserDefinedField(value, fieldName, tag)
        }
    }
}
