/*
 * Names the versions and the fields of a Swiss QR payment code. Each version carries the header
 * text it matches.
 */
package io.gallero.barcodescanner.model.swissqr

/**
 * Version of the Swiss QR code's data structure, from its header line ("0200" is 2.0).
 */
enum class SwissQRVersion(val header: String) {
    V2_0("0200"),
    V2_1("0201"),
    Unknown("")
}

/**
 * The fields of a Swiss QR code, in the order of its lines after the header.
 */
enum class SwissQRDocumentFieldType {
    /**
     * Creditor, ultimate creditor and debtor each get the same seven address entries, starting
     * with the address type.
     */
    QRType, Version, CodingType, IBAN,
    CreditorAddressType, CreditorName, CreditorStreetOrAddress1, CreditorBuildingOrAddress2, CreditorPostalCode, CreditorCity, CreditorCountry,
    UltimateCreditorAddressType, UltimateCreditorName, UltimateCreditorStreetOrAddress1, UltimateCreditorBuildingOrAddress2,
    UltimateCreditorPostalCode, UltimateCreditorCity, UltimateCreditorCountry,
    Amount, Currency,
    DebtorAddressType, DebtorName, DebtorStreetOrAddress1, DebtorBuildingOrAddress2, DebtorPostalCode, DebtorCity, DebtorCountry,
    ReferenceType, Reference, UnstructuredMessage, Trailer, BillInformation, AlternativeScheme1, AlternativeScheme2
}
