/*
 * Creates CheckCameraPermissionUseCase objects for Dagger from an Android Context provider. get
 * reads the provider on each call and delegates to newInstance, which only invokes the
 * constructor.
 */
package io.gallero.sdk.ui.view.interactor;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckCameraPermissionUseCase_Factory implements Factory<CheckCameraPermissionUseCase> {
  private final Provider<Context> contextProvider;

  public CheckCameraPermissionUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Returns a new use case per call. Which Context it receives depends on the binding behind
  // contextProvider.
  @Override
  public CheckCameraPermissionUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CheckCameraPermissionUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckCameraPermissionUseCase_Factory(contextProvider);
  }

  public static CheckCameraPermissionUseCase newInstance(Context context) {
    return new CheckCameraPermissionUseCase(context);
  }
}
