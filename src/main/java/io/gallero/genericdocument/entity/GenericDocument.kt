package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A recognized document with its fields and child documents. */
@Parcelize
data class GenericDocument(
    val type: Type,
    val fields: List<Field>,
    val children: List<GenericDocument>,

    /** How confident the system is about the entire document. */
    val confidence: Float,

    /** The weight of the confidence in [confidence]. */
    val confidenceWeight: Float
): Parcelable {

    /**
     * Lookups in this class and in GenericDocumentLibrary compare only name; fullName and
     * normalizedName are never matched. childByDocumentType searches direct children only and
     * returns the first of several with the same name.
     */
    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String
    ): Parcelable

    /** Returns the child document whose type has the given [name] or null if not existent. */
    fun childByDocumentType(name: String): GenericDocument? = children.find { it.type.name == name }

    /** Returns the [Field] with the given type [name] or null if not existent. The
     *  [Field] which exactly matches [name] is returned first. If no such field exists
     *  the first [Field] whose [CommonFieldType] is named [name] will be returned, or null
     *  if not existent. For repeating fields, use [fieldsByTypeName] instead. */
    fun fieldByTypeName(name: String): Field? =
        fields.firstOrNull { it.type.name == name }
            ?: fields.firstOrNull { it.type.commonType?.name == name }

    /** Returns a list of all [Field] instances whose type exactly matches [name]. Contrary
     *  to [fieldByTypeName], this method is not using [CommonFieldType] to match
     *  field instances. Returns an empty list if no matching fields were found. */
    fun fieldsByTypeName(name: String): List<Field> = fields.filter { it.type.name == name }
}
