package io.gallero.sdk.persistence;

import io.gallero.sdk.process.ImageFilterType;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Locates a page's files by page id. Every lookup returns a non-null File or throws IOException,
 * so there is no null result to check for.
 */
public interface PageStorage {
    /**
     * Returns a list of ids of all pages, that have been stored in this PageStorage instance.
     * @return a list of ids of all pages, that have been stored in this PageStorage instance.
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    List<String> getStoredPages() throws IOException;

    /**
     * Returns the directory, where all pages are stored.
     * @return the directory, where all pages are stored.
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getPagesDirectory() throws IOException;

    /**
     * Returns the directory corresponding to the page with given pageId.
     * @param pageId - unique page identifier.
     * @return the directory for the input pageId
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getPageDir(@NotNull String pageId) throws IOException;

    /**
     * Returns the original image of the page.
     * @param pageId - unique page identifier.
     * @return an original image for given pageId
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getOriginalImage(@NotNull String pageId) throws IOException;

    /**
     * Returns the preview of the original image of the page.
     * @param pageId - unique page identifier.
     * @return an original image preview for given pageId.
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getOriginalImagePreview(@NotNull String pageId) throws IOException;

    /**
     * Returns the document image of the page.
     * @param pageId - unique page identifier.
     * @return a document image for given pageId.
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getDocumentImage(@NotNull String pageId) throws IOException;

    /**
     * Returns the document image of the page without filters applied.
     * @param pageId - unique page identifier.
     * @return a document image without a filter applied.
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getUnfilteredDocumentImage(@NotNull String pageId) throws IOException;

    /**
     * Returns the preview of the document image of the page without filters applied.
     * @param pageId - unique page identifier.
     * @return a document image preview without a filter applied.
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getUnfilteredDocumentImagePreview(@NotNull String pageId) throws IOException;

    /**
     * Returns the preview of the document image of the page.
     * @param pageId - unique page identifier.
     * @return a document image preview for given pageId
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getDocumentImagePreview(@NotNull String pageId) throws IOException;

    /**
     * Returns the preview of the document image of the page with the given filter applied.
     * @param pageId - unique page identifier.
     * @param imageFilterType - type of filter applied to the image
     * @return a filtered image preview for given pageId
     * @throws IOException when some input/output exception occurs.
     */
    @NotNull
    File getFilteredImagePreview(@NotNull String pageId, @NotNull ImageFilterType imageFilterType) throws IOException;

    /**
     * Base names for each kind of stored page image. None carries an extension, unlike the
     * CameraImageFormat values.
     */
    enum ImageType {
        /**
         * Callers that build paths from getFileName() depend on these strings. Renaming one
         * changes the name that every such caller uses.
         */
        ORIGINAL_IMAGE("original_image"),
        ORIGINAL_IMAGE_PREVIEW("original_image_preview"),
        DOCUMENT_IMAGE("document_image"),
        DOCUMENT_IMAGE_PREVIEW("document_image_preview"),
        UNFILTERED_DOCUMENT_IMAGE("unfiltered_document_image"),
        UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_image_preview"),
        /**
         * This is the only name ending in '_', so it reads as a prefix that needs more text after
         * it. Keep the underscore if other code appends to it.
         */
        FILTERED_PREVIEW("filtered_preview_");

        @NotNull private final String fileName;

        ImageType(String fileName) {
            this.fileName = fileName;
        }

        @NotNull
        public final String getFileName() {
            return fileName;
        }
    }

}
