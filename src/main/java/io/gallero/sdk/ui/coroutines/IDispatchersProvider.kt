/*
 * An interface, so view models get their dispatchers by injection; DispatchersProvider supplies
 * the standard ones.
 */
package io.gallero.sdk.ui.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatchers the view models move their work to.
 */
interface IDispatchersProvider {
    val background: CoroutineDispatcher
    val io: CoroutineDispatcher
}
