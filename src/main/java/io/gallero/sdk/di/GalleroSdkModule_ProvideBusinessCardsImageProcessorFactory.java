/*
 * Binds BusinessCardsImageProcessor: get() obtains a DefaultBusinessCardsImageProcessor from its
 * provider and passes it through the module's provider, which returns it unchanged.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideBusinessCardsImageProcessorFactory implements Factory<BusinessCardsImageProcessor> {
  private final GalleroSdkModule module;

  /**
   * Resolved on each get(), so the processor's own binding decides whether the same object comes
   * back each time.
   */
  private final Provider<DefaultBusinessCardsImageProcessor> processorProvider;

  public GalleroSdkModule_ProvideBusinessCardsImageProcessorFactory(GalleroSdkModule module,
      Provider<DefaultBusinessCardsImageProcessor> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  @Override
  public BusinessCardsImageProcessor get() {
    return provideBusinessCardsImageProcessor(module, processorProvider.get());
  }

  public static GalleroSdkModule_ProvideBusinessCardsImageProcessorFactory create(GalleroSdkModule module, Provider<DefaultBusinessCardsImageProcessor> processorProvider) {
    return new GalleroSdkModule_ProvideBusinessCardsImageProcessorFactory(module,
        processorProvider);
  }

  /**
   * Throws NullPointerException if the module returns null; the module itself adds no licence
   * check and no wrapping.
   */
  public static BusinessCardsImageProcessor provideBusinessCardsImageProcessor(GalleroSdkModule instance, DefaultBusinessCardsImageProcessor processor) {
    return Preconditions.checkNotNullFromProvides(instance.provideBusinessCardsImageProcessor(processor));
  }
}
