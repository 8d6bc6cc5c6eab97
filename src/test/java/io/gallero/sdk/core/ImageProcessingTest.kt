/*
 * Runs crop, rotate, resize, filter and tune operations through the image processor of a freshly
 * initialized SDK. They work on the synthetic document, and the tests check geometry by image size
 * and filters by pixel values.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.sdk.core.CoreTestSupport.LIGHT
import io.gallero.sdk.core.CoreTestSupport.QUAD
import io.gallero.sdk.core.CoreTestSupport.document
import io.gallero.sdk.core.CoreTestSupport.jpeg
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorInitialisationException
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterTuneType
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ResizeOperation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.TuneOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Image processing as GalleroSDK.imageProcessor() hands it out. */
@RunWith(RobolectricTestRunner::class)
class ImageProcessingTest {

    /**
     * Lazy, so the SDK is initialized on first use inside each test.
     */
    private val processor by lazy { CoreTestSupport.initialize().imageProcessor() }

    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    @Test
    fun cropsRotatesAndResizes() {
        // The JPEG is decoded, cropped to QUAD and then turned a quarter; the operations apply in
        // list order.
        val cropped = processor.processJpeg(jpeg(document()), listOf(CropOperation(QUAD), RotateOperation(90)))!!
        // the document, about 232 x 186 px, stands upright after a quarter turn
        assertEquals(186f, cropped.width.toFloat(), 4f)
        assertEquals(232f, cropped.height.toFloat(), 4f)
        // More than 97% of pixels must be light (red above 200), so the crop stays inside the
        // quadrilateral, with slack for blended edges and JPEG noise.
        assertTrue(pixels(cropped).count { Color.red(it) > 200 } > cropped.width * cropped.height * 0.97)

        // The longer side becomes 100 and the aspect ratio is kept: 400 x 300 gives 100 x 75.
        val resized = processor.processBitmap(document(), ResizeOperation(100))!!
        assertEquals(100, resized.width)
        assertEquals(75, resized.height)
    }

    @Test
    fun filtersAndTunes() {
        // One red pixel gives grayscale a colour to neutralise; the rest of the document is
        // already gray.
        val gray = document().apply { setPixel(0, 0, Color.rgb(200, 40, 40)) }
        val binarized = processor.processBitmap(gray, listOf(FilterOperation(ImageFilterType.BINARIZED)))!!
        assertTrue(pixels(binarized).all { it == Color.WHITE || it == Color.BLACK })

        val grayscale = processor.processBitmap(gray, FilterOperation(ImageFilterType.GRAYSCALE))!!.getPixel(0, 0)
        assertTrue(Color.red(grayscale) == Color.green(grayscale) && Color.green(grayscale) == Color.blue(grayscale))

        val brighter = processor.processBitmap(document(), TuneOperation(ImageFilterTuneType.BRIGHTNESS, 0.2f))!!
        // DARK's red channel is 0x20 = 32. Brightness 0.2 adds 0.2 * 255 = 51, giving 83.
        assertEquals(0x20 + 51, Color.red(brighter.getPixel(0, 0)))
        // LIGHT's 240 plus 51 clips at 255.
        assertEquals(255, Color.red(brighter.getPixel(200, 150)))
        assertEquals(LIGHT, document().getPixel(200, 150))
    }

    @Test(expected = ImageProcessorInitialisationException::class)
    fun sensitiveBinarizationNeedsTheModelBasedProcessor() {
        // This processor cannot run sensitive binarization and throws
        // ImageProcessorInitialisationException instead.
        processor.processBitmap(document(), FilterOperation(ImageFilterType.SENSITIVE_BINARIZATION))
    }
}
