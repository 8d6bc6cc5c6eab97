/*
 * Builds the generic document field list ViewModel through GenericDocumentModule from the scanning
 * session and a ResultRepository<Object>. Each get() resolves both providers, session first, and
 * hands them to the static method, which calls the module and throws on a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory implements Factory<ViewModel> {
  private final GenericDocumentModule module;

  private final Provider<GenericDocumentScanningSession> scanningSessionProvider;

  // Typed over Object, the same type that the provideGenericDocumentResultRepository factory in
  // this package returns.
  private final Provider<ResultRepository<Object>> resultRepositoryProvider;

  public GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<ResultRepository<Object>> resultRepositoryProvider) {
    this.module = module;
    this.scanningSessionProvider = scanningSessionProvider;
    this.resultRepositoryProvider = resultRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Both this factory and the camera ViewModel factory ask for a GenericDocumentScanningSession.
    // Whether they receive the same object is decided by that binding's scope, not here.
    return provideGenericDocumentFieldListViewModel(module, scanningSessionProvider.get(), resultRepositoryProvider.get());
  }

  public static GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory create(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<ResultRepository<Object>> resultRepositoryProvider) {
    return new GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(module, scanningSessionProvider, resultRepositoryProvider);
  }

  public static ViewModel provideGenericDocumentFieldListViewModel(GenericDocumentModule instance, GenericDocumentScanningSession scanningSession, ResultRepository<Object> resultRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentFieldListViewModel(scanningSession, resultRepository));
  }
}
