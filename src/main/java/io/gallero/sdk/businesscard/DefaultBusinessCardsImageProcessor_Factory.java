/*
 * Builds DefaultBusinessCardsImageProcessor instances for Dagger. The factory holds one Provider
 * for each constructor dependency. Each get call takes a value from every provider and passes
 * them, in constructor order, to newInstance. create wraps four providers in a factory, and
 * newInstance lets a caller that already holds the dependencies build the processor directly.
 */
package io.gallero.sdk.businesscard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultBusinessCardsImageProcessor_Factory implements Factory<DefaultBusinessCardsImageProcessor> {
  private final Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<PageProcessor> pageProcessorProvider;

  private final Provider<TextOrientationScanner> textOrientationScannerProvider;

  public DefaultBusinessCardsImageProcessor_Factory(
      Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider,
      Provider<PageFileStorage> pageFileStorageProvider, Provider<PageProcessor> pageProcessorProvider,
      Provider<TextOrientationScanner> textOrientationScannerProvider) {
    this.opticalCharacterRecognizerProvider = opticalCharacterRecognizerProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.pageProcessorProvider = pageProcessorProvider;
    this.textOrientationScannerProvider = textOrientationScannerProvider;
  }

  // Every call asks all four providers again, so the providers' scopes decide whether processors
  // share their dependencies; this factory does not.
  @Override
  public DefaultBusinessCardsImageProcessor get() {
    return newInstance(opticalCharacterRecognizerProvider.get(), pageFileStorageProvider.get(),
        pageProcessorProvider.get(), textOrientationScannerProvider.get());
  }

  public static DefaultBusinessCardsImageProcessor_Factory create(
      Provider<OpticalCharacterRecognizer> opticalCharacterRecognizerProvider,
      Provider<PageFileStorage> pageFileStorageProvider, Provider<PageProcessor> pageProcessorProvider,
      Provider<TextOrientationScanner> textOrientationScannerProvider) {
    return new DefaultBusinessCardsImageProcessor_Factory(opticalCharacterRecognizerProvider,
        pageFileStorageProvider, pageProcessorProvider, textOrientationScannerProvider);
  }

  // This is the only place the constructor is called, so a change to the processor's constructor
  // parameters must be matched here and in get.
  public static DefaultBusinessCardsImageProcessor newInstance(
      OpticalCharacterRecognizer opticalCharacterRecognizer, PageFileStorage pageFileStorage,
      PageProcessor pageProcessor, TextOrientationScanner textOrientationScanner) {
    return new DefaultBusinessCardsImageProcessor(opticalCharacterRecognizer, pageFileStorage,
        pageProcessor, textOrientationScanner);
  }
}
