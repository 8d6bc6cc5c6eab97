/*
 * Supplies an IDispatchersProvider from DispatchersModule. get() delegates to the static
 * provideBarcodeCameraViewModel, which calls the module method of the same name and null-checks
 * the result.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;

/**
 * Each get() makes a new DispatchersProvider; the binding is unscoped.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DispatchersModule_ProvideBarcodeCameraViewModelFactory implements Factory<IDispatchersProvider> {
  private final DispatchersModule module;

  public DispatchersModule_ProvideBarcodeCameraViewModelFactory(DispatchersModule module) {
    this.module = module;
  }

  @Override
  public IDispatchersProvider get() {
    return provideBarcodeCameraViewModel(module);
  }

  public static DispatchersModule_ProvideBarcodeCameraViewModelFactory create(
      DispatchersModule module) {
    return new DispatchersModule_ProvideBarcodeCameraViewModelFactory(module);
  }

  // No dependencies are passed in, so the module alone decides what is returned. A null return
  // raises NullPointerException instead of reaching the caller.
  public static IDispatchersProvider provideBarcodeCameraViewModel(DispatchersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel());
  }
}
