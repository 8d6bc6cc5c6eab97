/*
 * Holds four optional guidance texts; being Serializable lets them go into the configuration map
 * and bundle.
 */
package io.gallero.sdk.ui.view.mc.configuration

import java.io.Serializable

class MedicalCertificateUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val capturing: String? = null,
    val processing: String? = null,
) : Serializable
