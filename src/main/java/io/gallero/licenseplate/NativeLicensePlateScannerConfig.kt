/*
 * Settings for a native license plate scanner, with limits on how many frames must agree and how
 * many are accumulated.
 */
package io.gallero.licenseplate

import kotlin.jvm.JvmField

/**
 * The strategy is an Int that defaults to LicensePlateML's nativeId, and cropping is on by
 * default.
 */
data class NativeLicensePlateScannerConfig(
    @JvmField val minimumNumberOfRequiredFramesWithEqualScanResult: Int,
    @JvmField val maximumNumberOfAccumulatedFrames: Int,
    @JvmField val scannerStrategy: Int = NativeLicensePlateScanStrategy.LicensePlateML.nativeId,
    @JvmField val shouldProvideCroppedImage: Boolean = true
)
