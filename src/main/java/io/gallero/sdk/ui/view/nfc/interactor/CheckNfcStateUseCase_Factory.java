/*
 * Dagger factory that produces CheckNfcStateUseCase objects from a Context provider. Each get()
 * pulls a Context from the provider and passes it to newInstance, so every call builds a new use
 * case. The static create() and newInstance() let other injection code obtain the factory or the
 * object directly.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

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
public final class CheckNfcStateUseCase_Factory implements Factory<CheckNfcStateUseCase> {
  private final Provider<Context> contextProvider;

  public CheckNfcStateUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckNfcStateUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CheckNfcStateUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckNfcStateUseCase_Factory(contextProvider);
  }

  public static CheckNfcStateUseCase newInstance(Context context) {
    return new CheckNfcStateUseCase(context);
  }
}
