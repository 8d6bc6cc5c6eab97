/*
 * Implements BarcodeDocumentParser by passing each input string to the core scanner library's
 * parser and returning that parser's result, possibly null.
 */
package io.gallero.sdk.barcode.document

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class DefaultBarcodeDocumentParser: BarcodeDocumentParser {
    private val coreParser = io.gallero.barcodescanner.BarcodeDocumentParser()
    override fun parseDocument(input: String): BarCodeFormattedResult? {
        return coreParser.parseDocument(input)
    }

}
