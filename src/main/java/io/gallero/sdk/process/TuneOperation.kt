package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

/**
 * Provides an operation to tune an image.
 * @property tuneType the tune to apply
 * @property value its strength, within the tune type's minValue..maxValue
 */
@Parcelize
data class TuneOperation(val tuneType: ImageFilterTuneType, val value: Float) : Operation(OperationType.TUNE)
