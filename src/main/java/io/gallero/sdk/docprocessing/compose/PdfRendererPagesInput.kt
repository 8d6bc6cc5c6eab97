/*
 * Wraps stored pages as composer input; size counts the pages.
 */
package io.gallero.sdk.docprocessing.compose

import io.gallero.sdk.persistence.Page

data class PdfRendererPagesInput(
        val pages: List<Page>
): PdfRendererInput() {
    override val size: Int
        get() = pages.size
}
