package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.persistence.PageStorageProcessor.Configuration
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.ImageFilterType
import java.io.File
import java.io.IOException

/**
 * Use this class to add, get or remove cropped or original images for a page.
 * This class also allows to get or remove filtered preview images for a page.
 */
class PageFileStorage(private val pageStorageProcessor: PageStorageProcessor,
                      private val pageStorage: PageStorage,
                      private val fileIOProcessor: FileIOProcessor) {

    /**
     * Defines which type of file should be used to retrieve the document image from a page:
     * [ORIGINAL], [DOCUMENT] or [UNFILTERED_DOCUMENT].
     */
    enum class PageFileType { ORIGINAL, DOCUMENT, UNFILTERED_DOCUMENT }

    /**
     * Creates a new page based on the image data if possible
     * @param image the image as ByteArray
     * @return String representation of the page id
     */
    fun add(image: ByteArray) = createPage(image, Configuration.DEFAULT()).pageId

    /**
     * Creates a new page based on the image data if possible
     * @param image the image as Bitmap
     * @return String representation of the page id
     */
    fun add(image: Bitmap) = createPage(image, Configuration.DEFAULT()).pageId

    /**
     * Creates a new page based on the image data if possible
     * @param image the image as ByteArray
     * @param pageImageSource source of the image
     * @return String representation of the page id
     */
    fun add(image: ByteArray, pageImageSource: PageImageSource) =
            createPage(image, Configuration(pageImageSource = pageImageSource)).pageId

    /**
     * Creates a new page based on the image data if possible
     * @param image the image as Bitmap
     * @param pageImageSource source of the image
     * @return String representation of the page id
     */
    fun add(image: Bitmap, pageImageSource: PageImageSource) =
            createPage(image, Configuration(pageImageSource = pageImageSource)).pageId

    /**
     * Returns a list of String representations for all stored pages
     */
    @Throws(IOException::class)
    fun getStoredPages(): List<String> = pageStorage.getStoredPages()

    /** @param pageId String representation of the page id
     * @param type type of the image to load
     * @return Bitmap associated with the given [pageId] and the given [type]
     */
    fun getImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? =
            when (type) {
                // Each type reads its own file. The result type allows null, so callers have to
                // handle an image that could not be read.
                PageFileType.ORIGINAL -> fileIOProcessor.
                        readImage(imageFile = pageStorage.getOriginalImage(pageId), options = options)
                PageFileType.DOCUMENT -> fileIOProcessor.
                        readImage(imageFile = pageStorage.getDocumentImage(pageId), options = options)
                PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.
                        readImage(imageFile = pageStorage.getUnfilteredDocumentImage(pageId), options = options)
            }

    /** @param imageFile the image to load
     * @return Bitmap associated with the given [imageFile] and the given [options]
     */
    fun getImage(imageFile: File, options: BitmapFactory.Options? = null): Bitmap? =
            fileIOProcessor.readImage(imageFile = imageFile, options = options)

    /** @param pageId String representation of the page id
     * @param type type of the image to load
     * @return preview image Bitmap associated with the given [pageId] and the given [type]
     */
    fun getPreviewImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? =
            when (type) {
                // Preview counterpart of getImage, with the same type-to-file mapping applied to
                // the preview files.
                PageFileType.ORIGINAL -> fileIOProcessor.
                        readImage(imageFile = pageStorage.getOriginalImagePreview(pageId), options = options)
                PageFileType.DOCUMENT -> fileIOProcessor.
                        readImage(imageFile = pageStorage.getDocumentImagePreview(pageId), options = options)
                PageFileType.UNFILTERED_DOCUMENT -> fileIOProcessor.
                        readImage(imageFile = pageStorage.getUnfilteredDocumentImagePreview(pageId), options = options)
            }

    /** @param pageId String representation of the page id
     * @param filter [ImageFilterType] to be used for checking against files in disk
     * @return preview image Bitmap for given [filter] associated with given [pageId]
     */
    fun getFilteredPreviewImage(pageId: String, filter: ImageFilterType, options: BitmapFactory.Options? = null): Bitmap? =
            fileIOProcessor.readImage(imageFile = pageStorage.getFilteredImagePreview(pageId, filter), options = options)

    /**
     * Removes a specific page and the associated images
     * @param pageId String representation of the page id
     * @return Boolean indicating removal success or failure
     */
    fun remove(pageId: String) = pageStorage.getPageDir(pageId).deleteRecursively()

    /**
     * Removes all stored images and pages
     * @return Boolean indicating removal success or failure
     */
    fun removeAll() = pageStorage.getPagesDirectory().deleteRecursively()

    /**
     * Removes a set of specific pages and the associated images
     * @param pageIds List of String representation of the page ids
     */
    fun removeAll(pageIds: List<String>) {
        // Entries of the pages directory are matched by their file name against the given ids.
        // listFiles() returns null when the directory is missing or cannot be read, and then
        // nothing is removed.
        val toRemove = pageStorage.getPagesDirectory().listFiles()?.filter {
            pageIds.contains(it.name)
        } ?: emptyList()
        // Only entries whose name is in pageIds are passed to deleteRecursively(). Ids with no matching entry
        // are ignored.
        toRemove.forEach { it.deleteRecursively() }
    }

    /**
     * Removes all stored pages and images except the ones specified in the given list
     * @param pageIds List of String representation of the page ids
     */
    fun removeAllExcept(pageIds: List<String>) {
        // This uses the same name matching as removeAll(pageIds), but inverted. With an empty
        // pageIds list, every entry in the pages directory is selected for deletion.
        val toRemove = pageStorage.getPagesDirectory().listFiles()?.filter {
            !pageIds.contains(it.name)
        } ?: emptyList()
        toRemove.forEach { it.deleteRecursively() }
    }

    /**
     * Will remove filtered images for associated [pageId] if exists.
     * @param pageId a page id of which filtered images should be removed
     */
    fun removeFilteredPreviewImages(pageId: String) {
        // Walks every ImageFilterType, so previews for all filters are covered without knowing
        // which ones were generated.
        ImageFilterType.values().forEach {
            val img = pageStorage.getFilteredImagePreview(pageId, it)
            // A filter with no preview file on disk is skipped instead of attempted.
            if (img.exists()) {
                img.delete()
            }
        }
    }

    /**
     * Sets the given preview for the applied [ImageFilterType]
     * @param filteredPreview the filtered preview as ByteArray
     * @param existingPageId of the page to which the [filteredPreview] should be set
     * @param filter the applied [ImageFilterType]
     */
    fun setFilteredPreviewForId(filteredPreview: ByteArray, existingPageId: String, filter: ImageFilterType) {
        // Each filter has its own preview path per page, so previews for different filters are
        // kept apart.
        val filteredImageFile = pageStorage.getFilteredImagePreview(existingPageId, filter)
        pageStorageProcessor.saveByteArrayTo(filteredImageFile, filteredPreview)
    }

    /**
     * Sets the given preview for the applied [ImageFilterType]
     * @param filteredPreview the filtered preview as Bitmap
     * @param existingPageId of the page to which the [filteredPreview] should be set
     * @param filter the applied [ImageFilterType]
     */
    fun setFilteredPreviewForId(filteredPreview: Bitmap, existingPageId: String, filter: ImageFilterType) {
        val filteredImageFile = pageStorage.getFilteredImagePreview(existingPageId, filter)
        pageStorageProcessor.saveBitmapTo(filteredImageFile, filteredPreview)
    }

    /**
     * Generates a downsized preview from the source image and sets this preview
     * @param filteredImage the filtered image as ByteArray
     * @param existingPageId of the page to which the preview should be set
     * @param filter the applied [ImageFilterType]
     */
    fun generateAndSetFilteredPreviewForId(filteredImage: ByteArray, existingPageId: String,
                                           filter: ImageFilterType): Bitmap {
        // The path is chosen per filter and is the same one read by getFilteredPreviewImage and
        // getFilteredPreviewImageURI.
        val outputPreviewFile = pageStorage.getFilteredImagePreview(existingPageId, filter)

        // Returns the preview Bitmap from createPreviewTo, so callers can show it without reading
        // the file back.
        return pageStorageProcessor.createPreviewTo(outputPreviewFile, filteredImage)
    }

    /**
     * Generates a downsized preview from the source image and sets this preview
     * @param filteredImage the filtered image as Bitmap
     * @param existingPageId of the page to which the preview should be set
     * @param filter the applied [ImageFilterType]
     */
    fun generateAndSetFilteredPreviewForId(filteredImage: Bitmap, existingPageId: String,
                                           filter: ImageFilterType): Bitmap {
        val outputPreviewFile = pageStorage.getFilteredImagePreview(existingPageId, filter)

        return pageStorageProcessor.createPreviewTo(outputPreviewFile, filteredImage)
    }

    /**
     * @param pageId String representation of the page id
     * @param filter [ImageFilterType] to be used for checking against files in disk
     * @return Uri for the filtered preview image
     */
    fun getFilteredPreviewImageURI(pageId: String, filter: ImageFilterType): Uri =
            Uri.fromFile(pageStorage.getFilteredImagePreview(pageId, filter))

    /**
     * @param pageId String representation of the page id
     * @param type type of the image URI to load
     * @return image Uri associated with the given [pageId] and the given [type]
     */
    fun getImageURI(pageId: String, type: PageFileType): Uri = when (type) {
        // Uri.fromFile only wraps the path, so a Uri is returned whether or not the file exists.
        PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImage(pageId))
        PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImage(pageId))
        PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImage(pageId))
    }

    /**
     * @param pageId String representation of the page id
     * @param type type of the image URI to load
     * @return preview image Uri associated with the given [pageId] and the given [type]
     */
    fun getPreviewImageURI(pageId: String, type: PageFileType): Uri = when (type) {
        // Same mapping as getImageURI, pointing at the preview files.
        PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImagePreview(pageId))
        PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImagePreview(pageId))
        PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImagePreview(pageId))
    }

    /**
     * Allows to set an image to the specified pageID, by file type
     * @param image the image to set
     * @param existingPageId the existing pageID of the page to which the image should be set
     * @param type the type of the page file to set
     */
    fun setImageForId(image: ByteArray, existingPageId: String, type: PageFileType) {
        // The full-size target and the preview target below are picked from the same type, so an
        // image and its preview always go to the matching pair of files.
        val filteredImageFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId)
        }

        val outputPreviewFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(existingPageId)
        }

        // The full image is written before the preview. Both are made from the passed-in bytes,
        // not from the file just written.
        pageStorageProcessor.saveByteArrayTo(filteredImageFile, image)
        pageStorageProcessor.createPreviewTo(outputPreviewFile, image)
    }

    /**
     * Allows to set an image to the specified pageID, by file type
     * @param image the image to set
     * @param existingPageId the existing pageID of the page to which the image should be set
     * @param type the type of the page file to set
     */
    fun setImageForId(image: Bitmap, existingPageId: String, type: PageFileType) {
        // Same pairing of full-size file and preview file as in the ByteArray variant.
        val filteredImageFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(existingPageId)
        }

        val outputPreviewFile = when (type) {
            PageFileType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageFileType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(existingPageId)
        }

        // Bitmap counterpart: the full image is saved first, then the preview is built from the
        // same Bitmap.
        pageStorageProcessor.saveBitmapTo(filteredImageFile, image)
        pageStorageProcessor.createPreviewTo(outputPreviewFile, image)
    }

    /**
     * The public add overloads without a source pass Configuration.DEFAULT() themselves. This
     * default applies only to callers that omit the argument.
     */
    private fun createPage(bs: ByteArray, configuration: Configuration = Configuration.DEFAULT()) =
            pageStorageProcessor.createPage(bs, configuration)

    private fun createPage(bitmap: Bitmap, configuration: Configuration = Configuration.DEFAULT()) =
            pageStorageProcessor.createPage(bitmap, configuration)
}
