/*
 * Checks that AES file IO round-trips bytes and images while the bytes on disk differ from the
 * plaintext. It also checks that the plain processor writes bytes unchanged. It then looks up
 * blobs, which only come from the app's assets or from files already in place, and runs blob
 * preparation directly to see which files it deletes and which it keeps.
 */
package io.gallero.sdk.core

import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.core.CoreTestSupport.app
import io.gallero.sdk.core.CoreTestSupport.document
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.persistence.fileio.AESEncryptedFileIOProcessor
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import android.graphics.Bitmap
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** File encryption and blobs. */
@RunWith(RobolectricTestRunner::class)
class FilesTest {

    /**
     * 500 bytes of repeating text, long enough to span many cipher blocks.
     */
    private val data = "page data ".repeat(50).toByteArray()

    @Test
    fun encryptionRoundTrip() {
        val file = File(app.cacheDir, "page.bin")
        val aes = AESEncryptedFileIOProcessor("secret")
        aes.write(data, file)
        assertNotEquals(String(data), String(file.readBytes()))
        assertArrayEquals(data, aes.read(file))

        val image = File(app.cacheDir, "page.png")
        aes.writeImage(document(), Bitmap.CompressFormat.PNG, 100, image)
        // (200, 150) is the centre of the 400 x 300 document, inside QUAD. PNG is lossless, so the
        // decrypted pixel is exactly LIGHT.
        assertEquals(CoreTestSupport.LIGHT, aes.readImage(image)!!.getPixel(200, 150))

        // another password cannot read it back
        assertFalse(runCatching { AESEncryptedFileIOProcessor("other").read(file) }.getOrNull().contentEquals(data))

        val plain = DefaultFileIOProcessor(app)
        // Overwrites the encrypted file with plain bytes, which must then read back raw.
        plain.write(data, file)
        assertArrayEquals(data, file.readBytes())
    }

    @Test
    fun blobsComeFromTheAppsAssets() {
        val sdk = CoreTestSupport.initialize()
        val blobs = sdk.createBlobManager()
        // The test app's assets hold no OCR blobs.
        assertFalse(sdk.createBlobFactory().isAvailableInAssets(BlobType.OCR_BLOBS))
        try {
            sdk.createBlobFactory().getBlobsForType(BlobType.MRZ_CASCADE)
            fail()
        } catch (e: BlobsException) {
        }
        val local = File(blobs.getOcrBlobsDirectory(), "eng.traineddata").apply { writeText("data") }
        // The eng fetch passes with its local file in place; fra has neither a file nor an asset
        // and throws.
        blobs.fetch(Blob(local.path, "gallero-sdk/tessdata/eng.traineddata"))
        try {
            blobs.fetch(Blob(File(local.parentFile, "fra.traineddata").path, "gallero-sdk/tessdata/fra.traineddata"))
            fail()
        } catch (e: BlobsException) {
        }

        // preparing blobs logs what is missing and deletes the blobs of earlier versions
        val old = blobs.blurEstimatorModelFile.apply { parentFile!!.mkdirs(); writeText("old") }
        // Runs the preparation task on the test thread, so its effects are visible at once.
        GalleroSDKInitializer().prepareOCRLanguagesBlobs(true).PrepareBlobsTask(app).prepareBlobs()
        assertFalse(old.exists())
        // The language file written above is not treated as an earlier version and survives.
        assertTrue(local.exists())
    }
}
