/*
 * Checks the peer classes of four screen listeners. Each implementor is created and each of its
 * callbacks is called once. Every peer must then have an activation recorded by TypeManager, and
 * Runtime must have recorded the calls as n_-prefixed method names with their arguments, in call
 * order.
 */
package io.gallero.screens

import mono.android.Runtime
import mono.android.TypeManager
import mono.io.gallero.sdk.camera.autosnapping.IAutoSnappingController_AutoSnappingStateListenerImplementor
import mono.io.gallero.sdk.ui.EditPolygonImageView_EditPolygonAnimationEndListenerImplementor
import mono.io.gallero.sdk.ui.EditPolygonImageView_EditPolygonDragListenerImplementor
import mono.io.gallero.sdk.ui.EditPolygonImageView_EditPolygonDragStateListenerImplementor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListenerPeersTest {

    @Test
    fun thePeersOfTheScreensListenersHandTheirCallbacksToTheRuntime() {
        val autoSnapping = IAutoSnappingController_AutoSnappingStateListenerImplementor()
        val animationEnd = EditPolygonImageView_EditPolygonAnimationEndListenerImplementor()
        val drag = EditPolygonImageView_EditPolygonDragListenerImplementor()
        val dragState = EditPolygonImageView_EditPolygonDragStateListenerImplementor()
        autoSnapping.onAutoSnappingIn(1500L)
        autoSnapping.onAutoSnappingCanceled()
        animationEnd.onAnimationEnded()
        drag.onPolygonSelectedStateChanged(true)
        dragState.onPolygonDragStateChanged(false)
        listOf(autoSnapping, animationEnd, drag, dragState).forEach { assertNotNull(TypeManager.activationOf(it)) }
        // Filtering on the peer keeps only the calls made on these four objects, whatever else
        // Runtime recorded.
        val recorded = Runtime.callbacks().filter { it.peer in listOf(autoSnapping, animationEnd, drag, dragState) }
        // Callbacks without parameters record an empty argument list; the order here is the order
        // of the calls above.
        assertEquals(
            listOf("n_onAutoSnappingIn" to listOf(1500L), "n_onAutoSnappingCanceled" to listOf(), "n_onAnimationEnded" to listOf(),
                "n_onPolygonSelectedStateChanged" to listOf(true), "n_onPolygonDragStateChanged" to listOf(false)),
            recorded.map { it.method to it.arguments.toList() }
        )
    }
}
