/*
 * terminateOnCreate is true exactly when the SDK initializer reports it has not been initialized.
 */
package io.gallero.sdk.ui.view

import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * A ready-to-use screen closes with 502 when GalleroSDKInitializer.initialize has not run.
 */
class GalleroSdkTerminateCondition : TerminateCondition {
    override fun terminateOnCreate(): Boolean = !GalleroSDKInitializer.isInitialized()
}
