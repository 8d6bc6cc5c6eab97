package io.gallero.sdk.core.payformscanner

import io.gallero.sdk.core.payformscanner.model.DetectedForm

/**
 * Result of a pay form pre-verification: the detected form, or null when none was found.
 */
class DetectionResult(val form: DetectedForm?)
