package io.gallero.sdk.barcode.entity;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * Supported Barcode Documents Types
 */
public enum BarcodeDocumentFormat {
    /**
     * German and French Vehicle ID Label: Fahrzeugzulassung - carte grise - vehicle id label
     */
    AAMVA,

    /**
     * Boarding Pass
     */
    BOARDING_PASS,

    /**
     * German Medical Plan: Notfall- / Medikationsplan
     */
    DE_MEDICAL_PLAN,

    /**
     * German Medical Certificate: Bescheinigung über die Inanspruchnahme nach SGB
     */
    MEDICAL_CERTIFICATE,

    /**
     * Driver's Licence: Cards PDF417
     */
    ID_CARD_PDF_417,

    /**
     * SEPA: QR Code for generic bank transfer
     */
    SEPA,

    /**
     * Swiss QR Code on invoices ("Einzahlungsschein")
     */
    SWISS_QR,

    /**
     * GS1 Barcodes
     */
    GS1,

    /**
     * VCard documents according to version 3.0 of Vcard specifications
     */
    VCARD;

    /**
     * The returned ids do not always match the constant names: MEDICAL_CERTIFICATE maps to
     * "DisabilityCertificate".
     */
    @NotNull
    public final String getStringId() {
        String result = null;
        switch (this) {
            case AAMVA:
                result = "AAMVA";
                break;
            case BOARDING_PASS:
                result = "BoardingPass";
                break;
            case DE_MEDICAL_PLAN:
                result = "DEMedicalPlan";
                break;
            case MEDICAL_CERTIFICATE:
                result = "DisabilityCertificate";
                break;
            case ID_CARD_PDF_417:
                result = "IDCardPDF417";
                break;
            case SEPA:
                result = "SEPA";
                break;
            case SWISS_QR:
                result = "SwissQR";
                break;
            case GS1:
                result = "GS1";
                break;
            case VCARD:
                result = "VCard";
                break;
            // Reached only by a constant added without a case here, which then fails at call time
            // instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
