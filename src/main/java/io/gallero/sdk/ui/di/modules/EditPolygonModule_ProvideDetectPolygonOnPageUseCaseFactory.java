/*
 * Supplies a DetectPolygonOnPageUseCase from EditPolygonModule, combining a ContourDetector with
 * PageFileStorage. Both dependencies are stored as providers at construction and resolved again on
 * each get(). They are then passed to the static method, which invokes the module and null-checks
 * its result.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

/**
 * Each get() makes a new DetectPolygonOnPageUseCase.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory implements Factory<DetectPolygonOnPageUseCase> {
  private final EditPolygonModule module;

  private final Provider<ContourDetector> contourDetectorProvider;

  // Stored alongside the contour detector provider. The two are resolved together on each get(),
  // detector first.
  private final Provider<PageFileStorage> pageFileStorageProvider;

  public EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(EditPolygonModule module,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
  }

  @Override
  public DetectPolygonOnPageUseCase get() {
    // Because arguments are evaluated left to right, a failure in the contour detector provider
    // stops get() before page storage is looked up.
    return provideDetectPolygonOnPageUseCase(module, contourDetectorProvider.get(),
        pageFileStorageProvider.get());
  }

  public static EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory create(
      EditPolygonModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    return new EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(module,
        contourDetectorProvider, pageFileStorageProvider);
  }

  public static DetectPolygonOnPageUseCase provideDetectPolygonOnPageUseCase(
      EditPolygonModule instance, ContourDetector contourDetector,
      PageFileStorage pageFileStorage) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so get()
    // either returns a use case or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDetectPolygonOnPageUseCase(
        contourDetector, pageFileStorage));
  }
}
