/*
 * Names the categories a medical certificate scan uses: kinds of date, patient info fields, info
 * box kinds and subtypes, the intended recipient, the insured person type and the printed form.
 * Most of these enums end with an Undefined or Unknown entry for a value that matches none of the
 * others.
 */
package io.gallero.mcscanner.model

/** Kinds of dates on a medical certificate. */
enum class DateRecordType {
    DateRecordIncapableOfWorkSince, DateRecordIncapableOfWorkUntil, DateRecordDiagnosedOn, DateRecordDocumentDate,
    DateRecordBirthDate, DateRecordChildNeedsCareFrom, DateRecordChildNeedsCareUntil, DateRecordUndefined
}

/** Patient info fields of a medical certificate. */
enum class McPatientInfoFieldType {
    InsuranceProvider, FirstName, LastName, AddressString1, AddressString2, Diagnose, HealthInsuranceNumber,
    InsuredPersonNumber, Status, PlaceOfOperationNumber, DoctorNumber, Undefined
}

/** An info box is either the patient info rectangle or a checkbox. */
enum class McInfoBoxType { McRectPatientInfoBox, McRectCheckbox }

/**
 * McBoxUnknown is the subtype for a box that matches none of the other entries.
 */
enum class McInfoBoxSubtype {
    McBoxUnknown, McBoxPatientInfo, McBoxWorkAccident, McBoxAssignedToAccidentInsuranceDoctor, McBoxInitialCertificate,
    McBoxRenewedCertificate, McBoxInsuredPayCase, McBoxFinalCertificate, McBoxRequiresCare, McBoxAccident
}

/** Whom the certificate copy is meant for. */
enum class MedicalCertificateIntention {
    CertificateIntentionEmployer, CertificateIntentionInsuranceCompany, CertificateIntentionInsuredPerson,
    CertificateIntentionUnknown
}

/**
 * Tells whether the insured person is an adult or a child; Unknown covers neither.
 */
enum class MedicalCertificateInsuredPersonType {
    CertificateInsuredPersonTypeAdult, CertificateInsuredPersonTypeChild, CertificateInsuredPersonTypeUnknown
}

/** The printed form of the certificate. */
enum class McFormType { Form_1a, Form_1b, Form_1c, Form_1d, Form_21a, Form_1b_Custom, Unknown }
