/*
 * Helpers shared by the screen tests: they build NV21 camera frames, open a screen past its
 * initialisation gate, feed one frame to an attached frame handler, advance the main looper and
 * read results and view models. openBehindTheGate expects to start with the SDK uninitialised. It
 * leaves the SDK initialised and camera permission granted, which the later launches in the same
 * test rely on.
 */
package io.gallero.scannerscreens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.screens.ScreenConfigs
import io.gallero.screens.awaitValue
import io.gallero.screens.launch
import io.gallero.screens.resultCode
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** A blank camera frame (NV21). */
fun blankFrame(width: Int = 320, height: Int = 240) =
    FrameHandler.Frame(ByteArray(width * height * 3 / 2), width, height, 0, null, null, 0, 0)

/** A camera frame (NV21) of a code drawn by ZXing's writer: dark modules on white. */
fun codeFrame(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE, size: Int = 200): FrameHandler.Frame {
    // A margin of 4 modules keeps a white quiet zone around the code; the matrix's own size, not
    // the requested one, sets the frame size below.
    val m = MultiFormatWriter().encode(text, format, size, size, mapOf(EncodeHintType.MARGIN to 4))
    val w = m.width
    // The first width times height bytes are luma, 0 for a set module and 0xFF otherwise, and the
    // half-size tail is the interleaved chroma plane, filled with 0x80 for no colour; a 200 by 200
    // matrix gives 40000 luma and 20000 chroma bytes.
    val nv21 = ByteArray(w * m.height * 3 / 2) { i -> if (i >= w * m.height) 0x80.toByte() else if (m.get(i % w, i / w)) 0 else 0xFF.toByte() }
    return FrameHandler.Frame(nv21, m.width, m.height, 0, null, null, 0, 0)
}

/**
 * A screen's gate: not initialised it answers 502; initialised (no licence key) it opens, with camera
 * permission, and is returned open.
 */
fun <A : Activity> openBehindTheGate(type: Class<A>, intent: () -> Intent): A {
    // Robolectric's device has no camera until one is described.
    ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
    // Forgets the SDK so the first launch meets the uninitialised gate.
    ScreenConfigs.forgetSdk()
    // With the SDK forgotten, the launch ends with 502.
    assertEquals(502, launch(type, intent()).resultCode())
    ScreenConfigs.initializeSdk()
    // Camera permission is granted after the gate check, so the second launch can open the camera.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    return launch(type, intent())
}

/** Hands a frame to the screen's frame handler: the licence check refuses it and the screen closes with 501. */
fun <H : FrameHandler> Activity.refusesAFrame(handler: Class<H>, frame: FrameHandler.Frame = blankFrame()) {
    // Settling first gives the camera time to open and attach its handlers before the lookup,
    // whose !! throws if none of that class is attached.
    settle()
    findViewById<GalleroCameraContainerView>(io.gallero.sdk.ui.barcode.R.id.gallero_camera_view).getAttachedFrameHandler(handler)!!.handleFrame(frame)
    // The refused frame must make the screen finish with 501.
    assertEquals(501, finishedWith())
}

/** Lets the camera open and its delayed set-up run. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** The result code once the screen has finished. */
fun Activity.finishedWith(): Int = awaitValue { resultCode().takeIf { isFinishing } }

/** A screen's view model, as its by-viewModels property gets it. */
inline fun <reified V : ViewModel> ViewModelStoreOwner.viewModel(factory: ViewModelProvider.Factory): V =
    ViewModelProvider(this, factory).get(V::class.java)
