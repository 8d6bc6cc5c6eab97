package io.gallero.sdk.ui.view.nfc

import android.graphics.Bitmap
import java.io.Serializable

/**
 *  The callback to return the passport photo
 */
interface PassportPhotoSaveCallback : Serializable {
    /**
     *  This method is called to return the passport photo
     *
     *  @param  bitmap The bitmap of the passport photo
     */
    fun onImageRetrieved(bitmap: Bitmap?)
}
