/*
 * Exposes the generic document ResultStorage by calling the module's no-argument
 * provideGenericDocumentResultStorage and rejecting a null result. It needs nothing but the
 * module, so create takes only that.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.result.ResultStorage;

@DaggerGenerated
public final class GalleroSdkModule_ProvideGenericDocumentResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideGenericDocumentResultStorageFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    // No instance is cached here; each get asks the module again.
    return provideGenericDocumentResultStorage(module);
  }

  public static GalleroSdkModule_ProvideGenericDocumentResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideGenericDocumentResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideGenericDocumentResultStorage(GalleroSdkModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null storage.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentResultStorage());
  }
}
