package io.gallero.sdk.ui.view.nfc.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The chip's data group 2 (the facial image record); a field the chip did not give is null.
 */
@Parcelize
data class Dg2ScanningResult(
    val numberOfImages: Int?,
    val version: Int?,
    val lengthOfRecord: Int?,
    val numberOfFacialImages: Int?,
    val facialRecordDataLength: Int?,
    val numberOfFeaturePoints: Int?,
    val gender: Int?,
    val eyeColor: Int?,
    val hairColor: Int?,
    val featureMask: Int?,
    val expression: Int?,
    val poseAngle: Int?,
    val poseAngleUncertainty: Int?,
    val faceImageType: Int?,
    val imageDataType: Int?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val imageColorSpace: Int?,
    val sourceType: Int?,
    val deviceType: Int?,
    val quality: Int?
) : Parcelable
