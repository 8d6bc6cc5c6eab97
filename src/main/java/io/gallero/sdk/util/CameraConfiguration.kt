package io.gallero.sdk.util

import javax.inject.Inject

/**
 * Injected camera configuration (CameraConfiguration_Factory builds it); it holds no settings.
 */
class CameraConfiguration @Inject constructor()
