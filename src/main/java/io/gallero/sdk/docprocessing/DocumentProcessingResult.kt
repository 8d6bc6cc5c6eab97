/*
 * Bundles the processed document, its pages and the composed output file.
 */
package io.gallero.sdk.docprocessing

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.Page

import java.io.File

data class DocumentProcessingResult(val document: Document, val pages: List<Page>, val documentFile: File)
