package io.gallero.sdk.process

import kotlinx.parcelize.Parcelize

/**
 * Provides an operation to apply a filter to an image.
 * @property filterType the filtertype to apply
 *
 */
@Parcelize
data class FilterOperation(val filterType: ImageFilterType) : Operation(OperationType.FILTER)
