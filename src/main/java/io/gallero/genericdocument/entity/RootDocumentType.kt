/*
 * Enumerates five root document kinds, each carrying a GenericDocument.Type built from its own
 * name. ALL_TYPES lists them for iteration.
 */
package io.gallero.genericdocument.entity

/**
 * Each entry passes the same string, its own name, as all three Type arguments.
 */
enum class RootDocumentType(val type: GenericDocument.Type) {
    DeIdCardFront(
        GenericDocument.Type("DeIdCardFront", "DeIdCardFront", "DeIdCardFront")
    ),
    DeIdCardBack(
        GenericDocument.Type("DeIdCardBack", "DeIdCardBack", "DeIdCardBack")
    ),
    DePassport(
        GenericDocument.Type("DePassport", "DePassport", "DePassport")
    ),
    DeDriverLicenseFront(
        GenericDocument.Type("DeDriverLicenseFront", "DeDriverLicenseFront", "DeDriverLicenseFront")
    ),
    DeDriverLicenseBack(
        GenericDocument.Type("DeDriverLicenseBack", "DeDriverLicenseBack", "DeDriverLicenseBack")
    );

    companion object {
        /**
         * Holds all five entries in declaration order, which matches the enum's own entry order.
         */
        val ALL_TYPES: List<RootDocumentType> =
            listOf(
                DeIdCardFront,
                DeIdCardBack,
                DePassport,
                DeDriverLicenseFront,
                DeDriverLicenseBack,
            )
    }
}
