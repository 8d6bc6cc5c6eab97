/*
 * Builds RemoveDraftPageUseCase instances for Dagger from a Cleaner provider. get resolves the
 * Cleaner per call and passes it to newInstance, which calls the constructor.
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
public final class RemoveDraftPageUseCase_Factory implements Factory<RemoveDraftPageUseCase> {
  private final Provider<Cleaner> cleanerProvider;

  public RemoveDraftPageUseCase_Factory(Provider<Cleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  // Returns a new use case per call. The Cleaner binding is the same type that
  // RemovePageUseCase_Factory uses.
  @Override
  public RemoveDraftPageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemoveDraftPageUseCase_Factory create(Provider<Cleaner> cleanerProvider) {
    return new RemoveDraftPageUseCase_Factory(cleanerProvider);
  }

  public static RemoveDraftPageUseCase newInstance(Cleaner cleaner) {
    return new RemoveDraftPageUseCase(cleaner);
  }
}
