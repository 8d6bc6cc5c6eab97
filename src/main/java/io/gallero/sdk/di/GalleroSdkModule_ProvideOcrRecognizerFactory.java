/*
 * Builds an OpticalCharacterRecognizer from three inputs, a Context, a TextRecognition and a
 * BlobManager, each drawn from its own provider when get() runs and passed to the module's
 * provideOcrRecognizer. Nothing is kept between calls, so two get() calls mean six provider
 * lookups and two module calls. The static provide method gives callers that already hold the
 * three inputs the same null-checked result.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.ocr.process.TextRecognition;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideOcrRecognizerFactory implements Factory<OpticalCharacterRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  /**
   * TextRecognition comes from its own provider, separate from the Context and BlobManager.
   */
  private final Provider<TextRecognition> textRecognitionProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideOcrRecognizerFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<TextRecognition> textRecognitionProvider,
      Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.textRecognitionProvider = textRecognitionProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public OpticalCharacterRecognizer get() {
    // Lookups run left to right: Context, then TextRecognition, then BlobManager.
    return provideOcrRecognizer(module, contextProvider.get(), textRecognitionProvider.get(),
        blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrRecognizerFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<TextRecognition> textRecognitionProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideOcrRecognizerFactory(module, contextProvider,
        textRecognitionProvider, blobManagerProvider);
  }

  public static OpticalCharacterRecognizer provideOcrRecognizer(GalleroSdkModule instance,
      Context context, TextRecognition textRecognition, BlobManager blobManager) {
    // A null recognizer from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrRecognizer(context,
        textRecognition, blobManager));
  }
}
