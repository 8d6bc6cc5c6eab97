/*
 * A mutable record whose fields all have defaults, so it can be created first and filled in later.
 */
package io.gallero.sdk.entity

/**
 * A composed document: its id, its file name, its OCR state and its size in bytes (0 until composed).
 */
class Document {
    var id: String = ""
    var name: String = ""
    var ocrStatus: OcrStatus = OcrStatus.NOT_SCHEDULED
    var size: Long = 0
}
