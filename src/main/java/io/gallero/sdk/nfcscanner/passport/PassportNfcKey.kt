package io.gallero.sdk.nfcscanner.passport

import java.util.Date

/**
 * Base information is needed to open the Passport.
 */
data class PassportNfcKey(
        /**
         * Document code.
         */
        val documentCode: String,

        /**
         * Date of birth.
         */
        val birthDate: Date,

        /**
         * Date of expiry.
         */
        val expiryDate:Date
)
