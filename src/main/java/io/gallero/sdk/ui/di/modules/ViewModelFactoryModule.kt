/*
 * Exposes the fragment-scoped view-model factory and hands it the whole provider map collected
 * from the @IntoMap view-model bindings, so a single factory serves each registered view model.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.di.PerFragment
import javax.inject.Provider

@Module
class ViewModelFactoryModule {
    @Provides
    @PerFragment
    fun bindViewModelFactory(
        providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory {
        return ViewModelFactory(
            providers
        )
    }
}
