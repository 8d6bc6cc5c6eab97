/*
 * Resolves a Context and asks SdkStorageModule.provideFileIOProcessor for the processor, whose
 * choice depends on the companion's file storage settings at that moment.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class SdkStorageModule_ProvideFileIOProcessorFactory implements Factory<FileIOProcessor> {
  private final SdkStorageModule module;

  private final Provider<Context> contextProvider;

  public SdkStorageModule_ProvideFileIOProcessorFactory(SdkStorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileIOProcessor get() {
    // This factory creates a processor on every call. The @Singleton scope declared on the module
    // method has to be applied around it for one instance to be shared.
    return provideFileIOProcessor(module, contextProvider.get());
  }

  public static SdkStorageModule_ProvideFileIOProcessorFactory create(SdkStorageModule module,
      Provider<Context> contextProvider) {
    return new SdkStorageModule_ProvideFileIOProcessorFactory(module, contextProvider);
  }

  public static FileIOProcessor provideFileIOProcessor(SdkStorageModule instance, Context context) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileIOProcessor(context));
  }
}
