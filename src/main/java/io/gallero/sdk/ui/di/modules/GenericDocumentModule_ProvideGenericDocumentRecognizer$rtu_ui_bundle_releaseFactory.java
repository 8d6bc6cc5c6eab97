/*
 * Supplies a GenericDocumentRecognizer from GenericDocumentModule by passing in a recognizer taken
 * from another provider. get() resolves that provider and forwards the value to the static method,
 * which calls the module and null-checks the result.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory implements Factory<GenericDocumentRecognizer> {
  private final GenericDocumentModule module;

  // The incoming recognizer has the same type as the result. Whatever the module does with it,
  // only the value the module returns is checked for null.
  private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  public GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    this.module = module;
    this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
  }

  @Override
  public GenericDocumentRecognizer get() {
    // The recognizer is fetched on every call, so each get() hands the module whatever the
    // provider returns at that moment.
    return provideGenericDocumentRecognizer(module, genericDocumentRecognizerProvider.get());
  }

  public static GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    return new GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory(module, genericDocumentRecognizerProvider);
  }

  public static GenericDocumentRecognizer provideGenericDocumentRecognizer(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentRecognizer$rtu_ui_bundle_release(genericDocumentRecognizer));
  }
}
