/*
 * Generic in the component type C, which is exposed as a read-only component property.
 */
package io.gallero.sdk.ui.di

/**
 * An activity that hands its Dagger component to the fragments it hosts.
 */
interface HasComponent<C> {
    val component: C
}
