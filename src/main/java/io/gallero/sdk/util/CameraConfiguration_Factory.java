/*
 * Dagger factory for CameraConfiguration, which needs no dependencies. get() and newInstance()
 * each build a new CameraConfiguration, while create() always returns one shared factory.
 */
package io.gallero.sdk.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CameraConfiguration_Factory implements Factory<CameraConfiguration> {
  @Override
  public CameraConfiguration get() {
    return newInstance();
  }

  public static CameraConfiguration_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CameraConfiguration newInstance() {
    return new CameraConfiguration();
  }

  // The JVM initializes this holder only on first access from create(), and only once, so the
  // shared factory is created lazily without locking.
  private static final class SingletonHolder {
    private static final CameraConfiguration_Factory INSTANCE = new CameraConfiguration_Factory();
  }
}
