/*
 * Binds the coroutine dispatcher abstraction to a concrete DispatchersProvider, creating a new
 * unscoped instance for each injection.
 */
package io.gallero.sdk.ui.di.modules

import dagger.Module
import dagger.Provides

import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.coroutines.IDispatchersProvider

@Module
class DispatchersModule {
    @Provides
    fun provideBarcodeCameraViewModel(): IDispatchersProvider {
        return DispatchersProvider()
    }
}
