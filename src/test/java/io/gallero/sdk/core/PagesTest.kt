/*
 * Robolectric tests driving page storage, the page processor, draft pages and the cleaner through
 * a lazily initialized SDK. Most tests add a synthetic document image and then check stored ids,
 * image sizes or pixel contents read back from storage. In the processing test each call returns a
 * new Page, which is reassigned so the next step works from the updated polygon, filter and stored
 * images.
 */
package io.gallero.sdk.core

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import io.gallero.sdk.core.CoreTestSupport.QUAD
import io.gallero.sdk.core.CoreTestSupport.document
import io.gallero.sdk.core.CoreTestSupport.jpeg
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.persistence.PageImageSource
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.process.ImageFilterType
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Page storage and page processing, drafts and cleanup, as GalleroSDK hands them out. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    /**
     * JUnit builds a new test instance per test method, so each test initializes the SDK on first
     * use.
     */
    private val sdk by lazy { CoreTestSupport.initialize() }

    /**
     * Only builds the expected path of a page file; callers assert existence themselves.
     */
    private fun file(pageId: String, type: PageFileType) = File(sdk.createPageFileStorage().getImageURI(pageId, type).path!!)

    @Test
    fun storesPagesAndTheirPreviews() {
        val storage = sdk.createPageFileStorage()
        val pageId = storage.add(jpeg(document()), PageImageSource.IMPORT)
        assertEquals(listOf(pageId), storage.getStoredPages())
        // The original keeps the document's 400x300 size, and its preview is scaled so the longer
        // side is 1000, giving 1000x750.
        assertEquals(400, storage.getImage(pageId, PageFileType.ORIGINAL)!!.width)
        assertEquals(750, storage.getPreviewImage(pageId, PageFileType.ORIGINAL)!!.height)
        assertTrue(storage.remove(pageId))
        assertTrue(storage.getStoredPages().isEmpty())
    }

    @Test
    fun removesListedPagesAndAllButTheKeptOnes() {
        val storage = sdk.createPageFileStorage()
        val kept = storage.add(jpeg(document()))
        // removeAll deletes only the listed id, the page added inline, leaving the first page.
        storage.removeAll(listOf(storage.add(jpeg(document()))))
        assertEquals(listOf(kept), storage.getStoredPages())
        // An empty keep list makes removeAllExcept delete every stored page.
        storage.removeAllExcept(emptyList())
        assertTrue(storage.getStoredPages().isEmpty())
    }

    @Test
    fun detectsFiltersCropsAndRotatesAPage() {
        val storage = sdk.createPageFileStorage()
        val processor = sdk.createPageProcessor()
        var page = Page(pageId = storage.add(document()))

        page = processor.detectDocument(page)
        assertEquals(DetectionResult.OK, page.detectionStatus)
        // Polygon corners are relative to the image, so 0.02 allows a two percent error against
        // QUAD.
        assertEquals(QUAD[2].x, page.polygon[2].x, 0.02f)
        assertEquals(186f, storage.getImage(page.pageId, PageFileType.DOCUMENT)!!.height.toFloat(), 4f)

        page = processor.applyFilter(page, ImageFilterType.BINARIZED)
        assertEquals(ImageFilterType.BINARIZED, page.filter)
        val filtered = storage.getImage(page.pageId, PageFileType.DOCUMENT)!!
        val px = IntArray(filtered.width * filtered.height).also { filtered.getPixels(it, 0, filtered.width, 0, 0, filtered.width, filtered.height) }
        // BINARIZED must leave every pixel pure black or pure white.
        assertTrue(px.all { it == Color.WHITE || it == Color.BLACK })
        // The filtered preview comes out at the preview size, 1000 on its longer side.
        assertEquals(1000, processor.generateFilteredPreview(page, ImageFilterType.GRAYSCALE).width)

        // a quarter turn counter-clockwise (1): the original and the polygon turn with it
        page = processor.rotate(page, 1)
        assertEquals(300, storage.getImage(page.pageId, PageFileType.ORIGINAL)!!.width)
        // Turning counter-clockwise maps a relative point (x, y) to (y, 1 - x), and the corner
        // that was first now sits last in the polygon.
        assertEquals(QUAD[0].y, page.polygon[3].x, 0.02f)
        assertEquals(1 - QUAD[0].x, page.polygon[3].y, 0.02f)

        // Rotation 0 with the current polygon crops the rotated original again, so the DOCUMENT
        // image changes its height.
        page = processor.cropAndRotate(page, 0, page.polygon)
        assertEquals(232f, storage.getImage(page.pageId, PageFileType.DOCUMENT)!!.height.toFloat(), 4f)
    }

    @Test
    fun draftsAreDetectedFinalizedAndCleanedUp() {
        val page = sdk.sdkComponent!!.draftPagesRepository().addTakenPicture(jpeg(document()), 0, 1f, emptyList(),
                RectF(0f, 0f, 1f, 1f), PageStorageProcessor.Configuration.Size(), PageImageSource.MANUAL_SNAP)
        // Detection already ran while the picture was added as a draft.
        assertEquals(DetectionResult.OK, page.detectionStatus)
        assertEquals(PageImageSource.MANUAL_SNAP, page.source)
        // A draft is not yet among the stored pages.
        assertTrue(sdk.createPageFileStorage().getStoredPages().isEmpty())

        sdk.sdkComponent!!.providePageStorageProcessor().finalizeDraftPage(page)
        // Finalizing writes the page's DOCUMENT image file.
        assertTrue(file(page.pageId, PageFileType.DOCUMENT).exists())

        sdk.createCleaner().cleanUpPagesData(listOf(page))
        // Cleanup removes the folder holding the page's files, not only single images.
        assertFalse(file(page.pageId, PageFileType.ORIGINAL).parentFile!!.exists())
    }

    @Test
    fun aPictureOfThePreviewSizeIsStoredAndLeftToItsCaller() {
        // decoded from a JPEG, so immutable; its longer side is the preview size (1000)
        val picture = jpeg(document(1000, 750)).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val storage = sdk.createPageFileStorage()
        val pageId = storage.add(picture)
        // Storing must not recycle the caller's bitmap, so the caller can keep using it.
        assertFalse(picture.isRecycled)
        assertEquals(750, storage.getPreviewImage(pageId, PageFileType.ORIGINAL)!!.height)
    }

    @Test
    fun anImageThatCannotBeWrittenIsReportedAndNotTakenAsStored() {
        val storage = sdk.createPageFileStorage()
        val pageId = storage.add(jpeg(document()))
        storage.remove(pageId)
        // After removal, writing an image for that id is expected to throw IOException instead of
        // being treated as stored.
        assertTrue(runCatching { storage.setImageForId(document(), pageId, PageFileType.DOCUMENT) }.exceptionOrNull() is IOException)
    }
}
