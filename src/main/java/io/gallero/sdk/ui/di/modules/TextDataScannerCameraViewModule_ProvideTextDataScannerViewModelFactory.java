/*
 * Builds the text data scanner ViewModel from a GenericTextRecognizer. get() fetches the
 * recognizer from its provider, and the static method passes it to the module's
 * provideTextDataScannerViewModel, throwing if the module returns null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.generictext.GenericTextRecognizer;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory implements Factory<ViewModel> {
  private final TextDataScannerCameraViewModule module;

  // The only dependency; if its get() throws, no ViewModel is built.
  private final Provider<GenericTextRecognizer> genericTextRecognizerProvider;

  public TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(TextDataScannerCameraViewModule module, Provider<GenericTextRecognizer> genericTextRecognizerProvider) {
    this.module = module;
    this.genericTextRecognizerProvider = genericTextRecognizerProvider;
  }

  @Override
  public ViewModel get() {
    return provideTextDataScannerViewModel(module, genericTextRecognizerProvider.get());
  }

  public static TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory create(TextDataScannerCameraViewModule module, Provider<GenericTextRecognizer> genericTextRecognizerProvider) {
    return new TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(module, genericTextRecognizerProvider);
  }

  public static ViewModel provideTextDataScannerViewModel(TextDataScannerCameraViewModule instance, GenericTextRecognizer genericTextRecognizer) {
    // Callers can use this static method directly with a module and recognizer, without any
    // provider; the null check still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideTextDataScannerViewModel(genericTextRecognizer));
  }
}
