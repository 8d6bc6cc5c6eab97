/*
 * Holds the parsed parts of a German medication plan: the patient's attributes, each subheading
 * with its medicines as attribute maps, and the attribute names of the author element. Values stay
 * as raw strings keyed by attribute name, and the defaults give each class a no-argument
 * constructor.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The patient of a German medication plan: the attributes of its patient element ("g" given name,
 * "f" family name, "b" birth date …) by their attribute names.
 */
@Parcelize
data class DEMedicalPlanPatientInformation(@JvmField var fields: Map<String, String> = emptyMap()) : Parcelable

/**
 * A subheading of the plan with the medicines listed under it (one attribute map each).
 */
@Parcelize
data class DEMedicalPlanStandardSubheading(
    @JvmField var code: String = "",
    @JvmField var medicines: List<Map<String, String>> = emptyList()
) : Parcelable

/**
 * The attributes of the plan's author element.
 */
enum class DEMedicalPlanDoctorFieldType(val attribute: String) {
    /**
     * Each entry carries the attribute key it is read under; e.g. DoctorNumber uses "lanr".
     */
    DoctorNumber("lanr"),
    PharmacyId("idf"),
    HospitalId("kik"),
    Name("n"),
    Street("s"),
    PostalCode("z"),
    Place("c"),
    Phone("p"),
    Email("e"),
    IssuingDate("t")
}
