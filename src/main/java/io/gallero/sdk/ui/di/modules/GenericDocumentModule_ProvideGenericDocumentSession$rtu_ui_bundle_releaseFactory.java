/*
 * Creates a GenericDocumentScanningSession from GenericDocumentModule around a
 * GenericDocumentRecognizer. get() resolves the recognizer and passes it to the static method,
 * which calls the module and null-checks the result.
 */
package io.gallero.sdk.ui.di.modules;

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
public final class GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory implements Factory<GenericDocumentScanningSession> {
  private final GenericDocumentModule module;

  // Supplied by whatever binding serves GenericDocumentRecognizer, the same type the
  // provideGenericDocumentRecognizer factory in this package produces.
  private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  public GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    this.module = module;
    this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
  }

  @Override
  public GenericDocumentScanningSession get() {
    // The recognizer is fetched per call, so each get() passes the module whatever that provider
    // returns at the time.
    return provideGenericDocumentSession(module, genericDocumentRecognizerProvider.get());
  }

  public static GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    return new GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory(module, genericDocumentRecognizerProvider);
  }

  public static GenericDocumentScanningSession provideGenericDocumentSession(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentSession$rtu_ui_bundle_release(genericDocumentRecognizer));
  }
}
