/*
 * Declares three static native functions that Java can call without the companion; their bodies
 * come from a native library.
 */
package io.gallero.common.util

class TensorFlowUtils {
    companion object {
        @JvmStatic
        external fun allowGpuAcceleration(enabled: Boolean)

        @JvmStatic
        external fun allowXnnpackAcceleration(enabled: Boolean)

        @JvmStatic
        external fun precompilePrograms(path: String)
    }
}
