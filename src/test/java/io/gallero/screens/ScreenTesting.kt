/*
 * Shared helpers that let the screen tests drive activities and view models on Robolectric. launch
 * takes an activity through its lifecycle, and awaitValue polls by running the main looper until a
 * condition yields a value. recordEvents collects a Router's navigation events into a list, and
 * sdkUi builds the screens' dependency component from the initialised SDK. Results the view models
 * post to the main looper reach a test only when awaitValue or launch runs that looper.
 */
package io.gallero.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.core.CoreTestSupport
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until check gives a value (the view models hand their results back there). */
fun <T> awaitValue(timeoutMs: Long = 10_000, check: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // Each round first runs what is queued on the main looper and then checks; the sleep gives
        // background work time, so the default 10000 ms allows roughly a thousand rounds.
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(10)
    }
    fail("nothing arrived in $timeoutMs ms")
    throw IllegalStateException()
}

/** The events a view model's router sends, as they arrive. */
fun Router.recordEvents(): List<Event> =
    mutableListOf<Event>().also { events -> navEvents.onEach { events.add(it) }.launchIn(CoroutineScope(Dispatchers.Main.immediate)) }

/** The SDK's objects, as the screens' components take them (the SDK must be initialised). */
fun sdkUi(): SDKUIComponent =
    DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(RuntimeEnvironment.getApplication()).sdkComponent).build()

/** Starts a screen as a device does: one that finishes in onCreate is not started further. */
fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent()): A {
    val controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).create()
    // A screen that finished in onCreate, such as one that answers 502, skips the rest of the
    // lifecycle.
    if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
    shadowOf(Looper.getMainLooper()).idle()
    return controller.get()
}

fun Activity.resultCode(): Int = shadowOf(this).resultCode

/** A camera frame (NV21) of ScreenConfigs.documentJpeg's document. */
fun documentFrame(width: Int = 640, height: Int = 480): FrameHandler.Frame =
    FrameHandler.Frame(CoreTestSupport.nv21(CoreTestSupport.document(width, height)), width, height, 0, null, null, 0, 0)
