package io.gallero.sdk.process

import android.os.Parcelable

/**
 * An image operation for [ImageProcessor]; its type and fields are what the core processor reads.
 */
abstract class Operation(val operationType: OperationType) : Parcelable
