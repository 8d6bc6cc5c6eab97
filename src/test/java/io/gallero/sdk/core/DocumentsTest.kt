/*
 * Runs document-level jobs on synthetic pages. A PDF is composed and checked byte by byte, and
 * page sizes are computed. TIFF output is read back through a small IFD walker. Blur estimation,
 * business-card processing and OCR language lookup are also exercised. The tests that only
 * construct NativeTIFFWriter or DefaultBlurEstimator never touch sdk, so no SDK is initialized for
 * them.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor
import io.gallero.sdk.core.CoreTestSupport.document
import io.gallero.sdk.core.CoreTestSupport.nv21
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.process.DefaultBlurEstimator
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.textorientation.DefaultTextOrientationScanner
import io.gallero.sdk.tiff.model.TIFFImageWriterCompressionOptions
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import io.gallero.sdk.tiff.model.TIFFImageWriterUserDefinedField
import io.gallero.sdk.tiff.model.toNative
import io.gallero.sdk.util.pdf.PdfUtils
import io.gallero.tiffwriter.NativeTIFFWriter
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Documents from pages (PDF, TIFF), business cards, blur and OCR languages; behind the licence check where there is one. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    /**
     * JUnit makes a new instance per test, so initialize runs once in each test that touches sdk.
     */
    private val sdk by lazy { CoreTestSupport.initialize() }

    @Test
    fun composesAPdfOfPages() {
        val storage = sdk.createPageFileStorage()
        // One landscape and one portrait page, so the fixed A4 size must come out in both
        // orientations.
        val pages = listOf(Page(pageId = storage.add(document())), Page(pageId = storage.add(document(300, 400))))
        val document = Document().apply { id = "doc"; name = "doc.pdf" }
        val result = sdk.sdkComponent!!.documentProcessor().processDocument(DocumentDraft(document, pages, PDFPageSize.A4))
        // ISO-8859-1 maps every byte to one char and back, so binary image streams survive and
        // string offsets equal byte offsets.
        val pdf = String(result.documentFile.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-1.4"))
        assertTrue(pdf.endsWith("%%EOF\n"))
        assertTrue(pdf.contains("/Count 2"))
        // a fixed A4 page turns with the image
        assertTrue(pdf.contains("/MediaBox [0 0 841 595]") && pdf.contains("/MediaBox [0 0 595 841]"))
        // each page embeds its own image: a stream of /Length bytes that decodes to the page's image
        val images = Regex("/DeviceRGB\n /Length (\\d+)\n>>\nstream\n").findAll(pdf).map { m ->
            val start = m.range.last + 1
            // The stream holds exactly /Length bytes: if the count were off, the text at end would
            // not be the endstream keyword.
            val end = start + m.groupValues[1].toInt()
            assertTrue(pdf.startsWith("\nendstream", end))
            // The sliced bytes decode on their own; their dimensions tie each stream to its page,
            // in page order.
            BitmapFactory.decodeByteArray(pdf.substring(start, end).toByteArray(Charsets.ISO_8859_1), 0, end - start).let { it.width to it.height }
        }.toList()
        assertEquals(listOf(400 to 300, 300 to 400), images)
        // Processing sets document.size to the written file's length.
        assertEquals(result.documentFile.length(), document.size)
    }

    @Test
    fun pdfPageSizes() {
        val image = Rect(0, 0, 1000, 1400)
        fun bounds(size: PDFPageSize?, rotation: Int = 0) = PdfUtils.calculatePageBounds(size, image, rotation).let { it.width().toInt() to it.height().toInt() }
        // FROM_IMAGE keeps the image's own 1000 x 1400 size; a null size with a quarter turn swaps
        // it to 1400 x 1000.
        assertEquals(1000 to 1400, bounds(PDFPageSize.FROM_IMAGE))
        assertEquals(1400 to 1000, bounds(null, 90))
        assertEquals(595 to 841, bounds(PDFPageSize.A4))
        assertEquals(790 to 612, bounds(PDFPageSize.US_LETTER, 90))
        // FIT_TO_A4 keeps A4's width and scales the height with the image: 1400 * 595 / 1000 =
        // 833.
        assertEquals(595 to 833, bounds(PDFPageSize.FIT_TO_A4))
        assertEquals(bounds(PDFPageSize.FIT_TO_A4), bounds(PDFPageSize.AUTO))
        // The default locale is global, so it is restored in finally to keep it from leaking into
        // other tests.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals(bounds(PDFPageSize.FIT_TO_US_LETTER), bounds(PDFPageSize.AUTO_LOCALE))
            // an equal locale made apart from the constant is the US too
            Locale.setDefault(Locale("en", "US"))
            assertEquals(bounds(PDFPageSize.FIT_TO_US_LETTER), bounds(PDFPageSize.AUTO_LOCALE))
        } finally {
            Locale.setDefault(locale)
        }
    }

    /**
     * Walks a little-endian TIFF ("II", magic 42) from the first IFD offset at byte 4 and maps
     * each page's tags to values. Each IFD holds a 2-byte entry count and 12-byte entries (tag,
     * type, count, value), followed by the next IFD's offset; 0 ends the chain.
     */
    private fun ifds(tiff: ByteArray): List<Map<Int, Int>> {
        val b = ByteBuffer.wrap(tiff).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(0x4949, b.getShort(0).toInt())
        assertEquals(42, b.getShort(2).toInt())
        val pages = mutableListOf<Map<Int, Int>>()
        var at = b.getInt(4)
        while (at != 0) {
            val n = b.getShort(at).toInt()
            pages += (0 until n).associate { i ->
                val e = at + 2 + 12 * i
                (b.getShort(e).toInt() and 0xffff) to (if (b.getShort(e + 2).toInt() == 3) b.getShort(e + 8).toInt() and 0xffff else b.getInt(e + 8))
            }
            at = b.getInt(at + 2 + 12 * n)
        }
        return pages
    }

    @Test
    fun writesTiffPages() {
        val writer = NativeTIFFWriter() // the encoding behind the licence check
        val fields = listOf(TIFFImageWriterUserDefinedField.fieldWithStringValue("scanned", "note", 65000))
        val parameters = TIFFImageWriterParameters(ImageFilterType.NONE, 300, TIFFImageWriterCompressionOptions.COMPRESSION_NONE, fields)
        val pages = ifds(writer.encode(arrayOf(document(), document(40, 30)), parameters.toNative())!!)
        // Tag 256 is the image width of each page, in page order.
        assertEquals(listOf(400, 40), pages.map { it[256] })
        assertEquals(1, pages[0][259])
        // Tag 279 is the strip byte count: uncompressed RGB at 3 bytes a pixel gives 400 * 300 * 3
        // = 360000.
        assertEquals(400 * 300 * 3, pages[0][279])
        assertEquals(3, pages[0][277])
        // The user-defined field's tag 65000 is written into the page's IFD.
        assertTrue(pages[0].containsKey(65000))

        val binary = ifds(writer.encode(arrayOf(document()), TIFFImageWriterParameters.defaultParametersForBinaryImages().toNative())!!)
        // The binary defaults give 1 bit per sample (tag 258) and PackBits compression, 32773 in
        // tag 259.
        assertEquals(1, binary.single()[258])
        assertEquals(32773, binary.single()[259])
    }

    @Test
    fun estimatesBlurFromPixelVariance() {
        val flat = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val sharp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 64) for (y in 0 until 64) setPixel(x, y, if ((x / 4 + y / 4) % 2 == 0) Color.WHITE else Color.BLACK)
        }
        val estimator = DefaultBlurEstimator()
        // A uniform image has no pixel variance and gives 1; a 4-pixel checkerboard gives under
        // 0.05.
        assertEquals(1f, estimator.estimateInBitmap(flat, 0), 0.001f)
        assertTrue(estimator.estimateInBitmap(sharp, 0) < 0.05f)
        // The NV21 path on the same image gives the bitmap path's estimate within 0.001.
        assertEquals(estimator.estimateInBitmap(sharp, 0), estimator.estimate(nv21(sharp), 64, 64, 64), 0.001f)
    }

    @Test
    fun processesBusinessCards() {
        val storage = sdk.createPageFileStorage()
        val processor = sdk.createPageProcessor()
        // Detection runs first, so the page has a DOCUMENT image for the card processor to use.
        val page = processor.detectDocument(Page(pageId = storage.add(document())))
        val cards = DefaultBusinessCardsImageProcessor(sdk.createOcrRecognizer(), storage, processor,
                DefaultTextOrientationScanner(sdk.createBlobManager()))
        // With performOCR off, each result keeps its page and has no OCR result.
        val result = cards.processPages(listOf(page), performOCR = false).single()
        assertEquals(page, result.page)
        assertEquals(null, result.ocrResult)
        // the card's document image is binarized for OCR
        val card = storage.getImage(page.pageId, PageFileType.DOCUMENT)!!
        val px = IntArray(card.width * card.height).also { card.getPixels(it, 0, card.width, 0, 0, card.width, card.height) }
        assertTrue(px.all { it == Color.WHITE || it == Color.BLACK })
    }

    @Test(expected = LanguageNotFoundException::class)
    fun ocrNeedsTheLanguageData() {
        // A file of that name in the OCR blobs directory is enough for DEU to count as installed.
        // FRA has none, so asking for both throws the expected LanguageNotFoundException.
        File(sdk.createBlobManager().getOcrBlobsDirectory(), "deu.traineddata").writeText("data")
        val ocr = sdk.createOcrRecognizer()
        assertEquals(setOf(Language.DEU), ocr.getInstalledLanguages())
        ocr.recognizeTextFromBitmap(document(), setOf(Language.DEU, Language.FRA))
    }
}
