/*
 * Supplies RemovePageUseCase instances to Dagger, each built around a Cleaner. get resolves the
 * provider on every call and delegates construction to newInstance.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.cleanup.Cleaner;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemovePageUseCase_Factory implements Factory<RemovePageUseCase> {
  private final Provider<Cleaner> cleanerProvider;

  public RemovePageUseCase_Factory(Provider<Cleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  // Each call gives a distinct use case, which receives whatever Cleaner its provider yields at
  // that time.
  @Override
  public RemovePageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemovePageUseCase_Factory create(Provider<Cleaner> cleanerProvider) {
    return new RemovePageUseCase_Factory(cleanerProvider);
  }

  public static RemovePageUseCase newInstance(Cleaner cleaner) {
    return new RemovePageUseCase(cleaner);
  }
}
