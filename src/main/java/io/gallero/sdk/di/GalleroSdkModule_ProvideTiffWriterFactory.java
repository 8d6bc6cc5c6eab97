/*
 * Supplies a TIFFWriter by resolving the FileIOProcessor Provider and passing the result to
 * GalleroSdkModule.provideTiffWriter. It does this either through get() or through the static
 * method, which takes a processor already in hand.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.tiff.TIFFWriter;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideTiffWriterFactory implements Factory<TIFFWriter> {
  private final GalleroSdkModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvideTiffWriterFactory(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public TIFFWriter get() {
    // Each call resolves the processor again and builds a new writer, since nothing is cached
    // here.
    return provideTiffWriter(module, fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideTiffWriterFactory create(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvideTiffWriterFactory(module, fileIOProcessorProvider);
  }

  public static TIFFWriter provideTiffWriter(GalleroSdkModule instance,
      FileIOProcessor fileIOProcessor) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTiffWriter(fileIOProcessor));
  }
}
