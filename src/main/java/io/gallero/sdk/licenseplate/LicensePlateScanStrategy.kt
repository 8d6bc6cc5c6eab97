package io.gallero.sdk.licenseplate

/** Classic OCR of the plate's characters, or the trained model (the default). */
enum class LicensePlateScanStrategy { LicensePlateClassic, LicensePlateML }
