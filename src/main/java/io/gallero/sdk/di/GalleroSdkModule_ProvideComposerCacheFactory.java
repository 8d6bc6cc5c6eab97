/*
 * Builds a ComposerCache by handing the Context from its provider to the module's
 * provideComposerCache, and rejects a null result. The Context is fetched again on each get(), so
 * calling get() three times means three Context lookups and three module calls.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.compose.ComposerCache;

import javax.inject.Provider;

@DaggerGenerated
public final class GalleroSdkModule_ProvideComposerCacheFactory implements Factory<ComposerCache> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  public GalleroSdkModule_ProvideComposerCacheFactory(GalleroSdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComposerCache get() {
    return provideComposerCache(module, contextProvider.get());
  }

  public static GalleroSdkModule_ProvideComposerCacheFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider) {
    return new GalleroSdkModule_ProvideComposerCacheFactory(module, contextProvider);
  }

  public static ComposerCache provideComposerCache(GalleroSdkModule instance, Context context) {
    // A null from the module becomes a NullPointerException here instead of a null dependency
    // further downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideComposerCache(context));
  }
}
