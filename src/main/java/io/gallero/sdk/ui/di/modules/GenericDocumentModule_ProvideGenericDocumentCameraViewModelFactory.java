/*
 * Builds the generic document camera ViewModel through GenericDocumentModule from a
 * GenericDocumentScanningSession and a GenericDocumentRecognizer. The constructor or create()
 * records the module and both providers. Each get() resolves them, session first, and passes them
 * to the static method, which invokes the module and refuses a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory implements Factory<ViewModel> {
  private final GenericDocumentModule module;

  // The session type is the one produced by the provideGenericDocumentSession factory in this
  // package. That factory takes a recognizer itself, yet this factory also asks for the recognizer
  // separately.
  private final Provider<GenericDocumentScanningSession> scanningSessionProvider;

  private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  public GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    this.module = module;
    this.scanningSessionProvider = scanningSessionProvider;
    this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
  }

  @Override
  public ViewModel get() {
    return provideGenericDocumentCameraViewModel(module, scanningSessionProvider.get(), genericDocumentRecognizerProvider.get());
  }

  public static GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory create(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    return new GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(module, scanningSessionProvider, genericDocumentRecognizerProvider);
  }

  public static ViewModel provideGenericDocumentCameraViewModel(GenericDocumentModule instance, GenericDocumentScanningSession scanningSession, GenericDocumentRecognizer genericDocumentRecognizer) {
    // NullPointerException is thrown if the module returns null, so a ViewModel obtained from
    // get() is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentCameraViewModel(scanningSession, genericDocumentRecognizer));
  }
}
