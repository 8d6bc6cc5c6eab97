/*
 * Implementing screens give a yes-or-no answer when they are created.
 */
package io.gallero.sdk.ui.view.base

/**
 * Decides whether a screen closes at once in onCreate instead of being created.
 */
interface TerminateCondition {
    fun terminateOnCreate(): Boolean
}
