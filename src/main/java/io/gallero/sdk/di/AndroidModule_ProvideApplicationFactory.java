/*
 * Factory for the Application binding: get forwards to the static helper on each call without
 * caching, and the helper asks the module and rejects a null result.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AndroidModule_ProvideApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplicationFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AndroidModule_ProvideApplicationFactory create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AndroidModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, since the
    // binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
