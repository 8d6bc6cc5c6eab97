package io.gallero.sdk.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Simple DTO class that contains meta info for taken picture events.
 */
@Parcelize
data class CaptureInfo(

    /**
     * The device orientation while device/camera took/returned the picture.
     */
    val imageOrientation: Int,

    /**
     * Whether this picture was captured automatically.
     */
    val isCapturedAutomatically: Boolean

) : Parcelable, Serializable
