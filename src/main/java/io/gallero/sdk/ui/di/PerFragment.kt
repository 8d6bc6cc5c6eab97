package io.gallero.sdk.ui.di

import javax.inject.Scope

/**
 * One instance per feature component, which lives as long as its screen.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
