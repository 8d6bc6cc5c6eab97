/*
 * Builds synthetic test images and sets the SDK up afresh for each test. The images are a light
 * convex quadrilateral on a dark ground, encoded as JPEG or as NV21 whose Y plane carries the gray
 * level. initialize clears the SDK's static component by reflection, so the initializer builds a
 * new one. It runs the initializer with PNG page storage and a recording licence handler. It waits
 * on the initializer's single background thread before and after, so no blob preparation from an
 * earlier or the current run is still going. Told keeps every licence refusal in the order it
 * arrives.
 */
package io.gallero.sdk.core

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SdkFeature
import io.gallero.sap.Status
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.persistence.PageStorageSettings
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.robolectric.RuntimeEnvironment

/** Images the tests make, and the SDK set up as an app does it (no key: the licence refuses). */
object CoreTestSupport {

    /**
     * Both colours have equal red, green and blue channels, so the red channel alone stands for
     * their gray level in nv21 and in the tests' pixel checks.
     */
    const val DARK = 0xff202020.toInt()
    const val LIGHT = 0xfff0f0f0.toInt()

    /** A 4:3 light quadrilateral, a little turned, on a dark ground. */
    val QUAD = listOf(PointF(0.22f, 0.18f), PointF(0.80f, 0.22f), PointF(0.78f, 0.84f), PointF(0.20f, 0.80f))

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun document(width: Int = 400, height: Int = 300, quads: List<List<PointF>> = listOf(QUAD)): Bitmap {
        // Each pixel's centre is mapped into 0..1 coordinates: index 401 of a 400 x 300 image is x
        // = 1.5/400, y = 1.5/300, so one set of quads draws at any size.
        val px = IntArray(width * height) { i ->
            val x = (i % width + 0.5f) / width
            val y = (i / width + 0.5f) / height
            if (quads.any { inside(it, x, y) }) LIGHT else DARK
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, width, 0, 0, width, height) }
    }

    /**
     * A point is inside when the cross product puts it on the non-negative side of every edge, so
     * points on an edge count. This needs a convex quad listed in QUAD's winding; the reverse
     * order leaves every pixel dark.
     */
    private fun inside(q: List<PointF>, x: Float, y: Float) = q.indices.all { i ->
        val a = q[i]
        val b = q[(i + 1) % q.size]
        (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x) >= 0
    }

    /**
     * JPEG is lossy, so decoded pixels come back near these colours, not equal to them.
     */
    fun jpeg(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    /** The luminance as the Y plane, neutral chroma. */
    fun nv21(bitmap: Bitmap): ByteArray {
        val w = bitmap.width
        val h = bitmap.height
        val px = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        // NV21 is w*h Y bytes followed by w*h/2 interleaved chroma bytes: 120000 + 60000 for 400 x
        // 300. Red is used as Y, which holds because the generated colours are gray.
        return ByteArray(w * h * 3 / 2) { i -> if (i < w * h) Color.red(px[i]).toByte() else 128.toByte() }
    }

    /**
     * Only status and feature are kept; the message is dropped, so tests compare the order of
     * refusals.
     */
    class Told : IGalleroSDKLicenseErrorHandler {
        val calls = mutableListOf<Pair<Status, SdkFeature>>()
        override fun handleLicenceStatusError(status: Status, feature: SdkFeature, statusMessage: String) {
            calls += status to feature
        }
    }

    /**
     * Initializes the SDK afresh, as an app does, and gives its GalleroSDK. Pages are kept as PNG, so
     * filtered pixels are read back exactly.
     */
    fun initialize(handler: Told = Told(), key: String? = null): GalleroSDK {
        // Lets work queued by an earlier initialization finish before the component it uses is
        // cleared.
        awaitBlobPreparation()
        // Nulls the static sdkComponent so the initializer does not reuse the previous test's
        // component.
        GalleroSDK::class.java.getDeclaredField("sdkComponent").apply { isAccessible = true }.set(null, null)
        // license is called only when a key is given; with none the licence stays unset and is
        // refused.
        GalleroSDKInitializer().apply { if (key != null) license(app, key) }
                .usePageStorageSettings(PageStorageSettings.Builder().imageFormat(CameraImageFormat.PNG).build())
                .licenceErrorHandler(handler).initialize(app)
        awaitBlobPreparation()
        return GalleroSDK(app)
    }

    // initialize prepares blobs on the initializer's background thread (which builds a GalleroSDK too)
    private fun awaitBlobPreparation() {
        // An empty task submitted to the single-thread executor runs only after everything queued
        // before it, so get() returns once that work is done.
        val dispatcher = GalleroSDKInitializer::class.java.getDeclaredField("singleThreadDispatcher")
                .apply { isAccessible = true }.get(null) as ExecutorCoroutineDispatcher
        (dispatcher.executor as ExecutorService).submit {}.get()
    }
}
