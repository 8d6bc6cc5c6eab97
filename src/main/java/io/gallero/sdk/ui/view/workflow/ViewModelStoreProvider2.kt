/*
 * Resolves the owner through ownerProducer each time it is invoked and returns its viewModelStore;
 * nothing is cached between calls.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
