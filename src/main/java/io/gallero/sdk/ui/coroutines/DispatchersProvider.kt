/*
 * Backs IDispatchersProvider with Dispatchers.Default for CPU work and Dispatchers.IO for blocking
 * I/O.
 */
package io.gallero.sdk.ui.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatchersProvider : IDispatchersProvider {
    override val background: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
