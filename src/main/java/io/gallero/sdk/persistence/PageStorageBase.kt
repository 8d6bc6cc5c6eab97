/*
 * Resolves where each page's image files live on disk, as pages directory / page id / file name,
 * without creating or checking any file. Every image getter pairs a PageStorage.ImageType base
 * name with a page id and passes the name through withImageExtension, which reads the settings
 * supplied at construction. The pages directory comes from getPagesDirectory() on each access
 * rather than being cached.
 */
package io.gallero.sdk.persistence

import io.gallero.sdk.process.ImageFilterType
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

/**
 * A base implementation of GalleroSDK PageStorage allows to manage data associated
 * with your [io.gallero.sdk.persistence.Page]-s.
 */
abstract class PageStorageBase : PageStorage {

    /**
     * Set once in the constructor; withImageExtension reads it on every path it builds, so file
     * naming follows these settings.
     */
    private val settings: PageStorageSettings

    /**
     * Creates a `PageStorageBase` with the given settings
     * @param pageStorageSettings the [PageStorageSettings] settings to use
     */
    constructor(pageStorageSettings: PageStorageSettings) {
        this.settings = pageStorageSettings
    }

    /**
     * The directory holding the folders of all stored pages.
     */
    private val pagesDir: File
        /**
         * No backing field: each read calls getPagesDirectory() again, so paths follow its current
         * result and may throw IOException.
         */
        @Throws(IOException::class)
        get() = getPagesDirectory()

    override fun getDocumentImage(pageId: String): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.DOCUMENT_IMAGE.getFileName()))
    }

    override fun getDocumentImagePreview(pageId: String): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.DOCUMENT_IMAGE_PREVIEW.getFileName()))
    }

    /**
     * The filter name is joined straight onto the base name with no separator before any
     * extension, giving each filter type its own file in the page folder.
     */
    override fun getFilteredImagePreview(pageId: String, filterType: ImageFilterType): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.FILTERED_PREVIEW.getFileName() + filterType.filterName))
    }

    override fun getOriginalImage(pageId: String): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.ORIGINAL_IMAGE.getFileName()))
    }

    override fun getOriginalImagePreview(pageId: String): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.ORIGINAL_IMAGE_PREVIEW.getFileName()))
    }

    /**
     * Parent folder of every per-page file the other getters return.
     */
    override fun getPageDir(pageId: String): File {
        return FileUtils.getFile(pagesDir, pageId)
    }

    /**
     * Names of every entry in the pages directory, in whatever order File.list returns, unsorted
     * and unfiltered.
     */
    override fun getStoredPages(): List<String> {
        return pagesDir.list().asList()
    }

    override fun getUnfilteredDocumentImage(pageId: String): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE.getFileName()))
    }

    override fun getUnfilteredDocumentImagePreview(pageId: String): File {
        return FileUtils.getFile(
                pagesDir,
                pageId,
                withImageExtension(PageStorage.ImageType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.getFileName()))
    }

    /**
     * The flag is read on each call; when it is false the base name is returned with no extension.
     */
    private fun withImageExtension(fileName: String): String {
        return if (settings.addImageFileFormatExtension)
            fileName + settings.imageFormat.formatExtension
        else
            fileName
    }

}
