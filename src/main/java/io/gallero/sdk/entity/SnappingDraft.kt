/*
 * Holds an ordered, mutable list of pages with a document name, a combine flag and a PDF page
 * size, and can be written to a Parcel. Index-based methods check the range and throw
 * NoPageByIndexException. Page-based methods rely on the list's equality lookups.
 */
package io.gallero.sdk.entity

import android.os.Parcelable
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import kotlinx.parcelize.Parcelize

@Parcelize
class SnappingDraft(
        val pages: MutableList<Page> = mutableListOf(),
        @JvmField var documentName: String? = null,
        @JvmField var isCombined: Boolean = true,
        @JvmField var pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE
) : Parcelable {
    fun size(): Int = pages.size

    @Throws(SnappingDraft.NoPageByIndexException::class)
    fun getPage(position: Int): Page {
        // Valid positions run from 0 to size minus 1, so every position throws on an empty draft.
        if (pages.isEmpty() || position < 0 || position >= pages.size)
            throw NoPageByIndexException()
        return pages[position]
    }

    fun addPage(page: Page) {
        pages.add(page)
    }

    /**
     * This overload does no range check: position equal to size appends, and a larger position
     * makes the list throw a plain IndexOutOfBoundsException.
     */
    fun addPage(position: Int, page: Page) {
        pages.add(position, page)
    }

    fun deletePage(page: Page) {
        // Removes only the first equal page and does nothing if the page is absent.
        pages.remove(page)
    }
    /**
     * Returns -1 when the page is absent.
     */
    fun getPosition(page: Page): Int = pages.indexOf(page)

    fun isEmpty(): Boolean = pages.isEmpty()

    @Throws(SnappingDraft.NoPageByIndexException::class)
    fun replacePage(position: Int, page: Page) {
        if (pages.isEmpty() || position < 0 || position >= pages.size)
            throw NoPageByIndexException()
        pages.removeAt(position)
        // After the removal the list is one shorter, so position == size means the last page was
        // replaced. With 3 pages, replacing position 2 leaves size 2 and appends. Either branch
        // puts the new page at the original index.
        if (position == pages.size) addPage(page) else pages.add(position, page)
    }

    @Throws(SnappingDraft.NoPageByIndexException::class)
    fun deletePage(position: Int) {
        if (pages.isEmpty() || position < 0 || position >= pages.size)
            throw NoPageByIndexException()
        pages.removeAt(position)
    }
    /**
     * It subclasses IndexOutOfBoundsException, so callers that catch that type also catch this
     * one.
     */
    class NoPageByIndexException : IndexOutOfBoundsException()
}
