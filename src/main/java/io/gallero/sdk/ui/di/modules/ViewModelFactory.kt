/*
 * Creates view models on demand from the map of class-keyed providers that the modules' @IntoMap
 * bindings contribute.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = providers[modelClass]

        // No exact match: use the first provider registered for a subtype of the requested class
        if (creator == null) {
            for (value in providers) {
                // This matches when the registered key is the requested class or one of its
                // subclasses. When several match, the map's iteration order decides which is
                // picked.
                if (modelClass.isAssignableFrom(value.key)) {
                    creator = value.value
                    break
                }
            }
        }

        // error throws IllegalStateException naming the class.
        if (creator == null) error("unknown model class $modelClass")

        return creator.get() as T
    }
}
