/*
 * Base for SDK fragments: cancel and invalid-license requests are forwarded to the host activity,
 * and getSDKUIComponent pulls a typed component from that activity.
 */
package io.gallero.sdk.ui.view.base

import androidx.fragment.app.Fragment
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.di.HasComponent
import javax.inject.Inject

abstract class BaseFragment : Fragment(), Cancelable, Licensable {

    /**
     * Filled by injection; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cameraUiSettings: CameraUiSettings

    protected fun <C> getSDKUIComponent(componentType: Class<C>): C {
        // A host that is not HasComponent, or a component of another type, throws
        // ClassCastException; a null component fails at the !!.
        return componentType.cast((activity as HasComponent<C>).component)!!
    }


    override fun cancel() {
        val cancelableActivity = requireActivity() as? Cancelable
        cancelableActivity?.cancel()
            ?: throw IllegalStateException("Activity hosting this fragment does not implement ${Cancelable::class.simpleName}!. Should be ${BaseActivity::class.simpleName} or it's descendant")
    }

    override fun cancelWithInvalidLicense() {
        val licensableActivity = requireActivity() as? Licensable
        licensableActivity?.cancelWithInvalidLicense()
            ?: throw IllegalStateException("Activity hosting this fragment does not implement ${Licensable::class.simpleName}!. Should be ${BaseActivity::class.simpleName} or it's descendant")
    }
}
