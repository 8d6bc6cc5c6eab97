/*
 * Names the fields of a European health insurance card scan and the three overall outcomes of a
 * detection.
 */
package io.gallero.hicscanner.model

/** Fields of a European health insurance card. */
enum class HealthInsuranceCardFieldType {
    SURNAME, GIVEN_NAME, DATE_OF_BIRTH, PERSONAL_IDENTIFICATION_NUMBER, INSTITUTION_NUMBER, INSTITUTION_NAME,
    CARD_NUMBER, CARD_EXPIRATION_DATE, COUNTRY
}

/** SUCCESS: card found and its fields validated; INCOMPLETE_VALIDATION: found, some fields not validated. */
enum class HealthInsuranceCardDetectionStatus { SUCCESS, FAILED_DETECTION, INCOMPLETE_VALIDATION }
