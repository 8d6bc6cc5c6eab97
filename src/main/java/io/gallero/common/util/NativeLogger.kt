/*
 * Holds one process-wide Logger that only setNativeLogger can set; it is null until then.
 */
package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

/**
 * The logger the scanning engine writes its own messages to, once set.
 */
object NativeLogger {

    var logger: Logger? = null
        private set

    @JvmStatic
    fun setNativeLogger(logger: Logger) {
        this.logger = logger
    }
}
