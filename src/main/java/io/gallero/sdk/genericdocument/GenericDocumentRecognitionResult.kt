package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a result with its bitmap and document can travel in a Bundle or Intent;
 * croppedImage and document may be null.
 */
@Parcelize
data class GenericDocumentRecognitionResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) : Parcelable {
    enum class RecognitionStatus {
        /**
         * Success
         */
        Success,
        /**
         * Success with at least one text field found
         */
        SuccessFound,
        /**
         * Error nothing found in the target document image
         */
        ErrorNothingFound,
        /**
         * Error bad document cropping
         */
        ErrorBadCrop,
        /**
         * Error too blurry image
         */
        ErrorTooBlurry,
    }

}
