/*
 * An unbounded channel, exposed as a flow, backs the Router.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Events are queued until the screen collects them, so one sent before the screen subscribes is not
 * lost; each event reaches one collector.
 */
class RouterImpl : Router {

    /**
     * UNLIMITED capacity means send never waits for room, so navigate does not wait for a
     * collector.
     */
    private val events = Channel<Event>(Channel.UNLIMITED)

    override val navEvents: Flow<Event> = events.receiveAsFlow()

    override suspend fun navigate(event: Event) {
        events.send(event)
    }
}
