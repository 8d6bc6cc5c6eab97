/*
 * Factory for the Context binding: each get calls the module again with no caching, and a null
 * result is rejected with NullPointerException before it reaches a consumer.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AndroidModule_ProvideContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AndroidModule instance) {
    // Yields the same object as the Application factory, because the module returns its one
    // application for both.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
