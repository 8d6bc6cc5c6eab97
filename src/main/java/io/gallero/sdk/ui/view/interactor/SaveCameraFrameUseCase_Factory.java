/*
 * Dagger Factory for SaveCameraFrameUseCase. The repository provider is held and asked on each
 * get(), so whether calls share one repository depends on how that provider is bound, not on this
 * class.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.DraftPagesRepository;

import javax.inject.Provider;

/**
 * Each get() makes a new SaveCameraFrameUseCase over the draft pages repository.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveCameraFrameUseCase_Factory implements Factory<SaveCameraFrameUseCase> {
  // Kept unresolved so nothing is looked up until get() runs.
  private final Provider<DraftPagesRepository> draftSnapRepositoryProvider;

  public SaveCameraFrameUseCase_Factory(
      Provider<DraftPagesRepository> draftSnapRepositoryProvider) {
    this.draftSnapRepositoryProvider = draftSnapRepositoryProvider;
  }

  @Override
  public SaveCameraFrameUseCase get() {
    return newInstance(draftSnapRepositoryProvider.get());
  }

  public static SaveCameraFrameUseCase_Factory create(
      Provider<DraftPagesRepository> draftSnapRepositoryProvider) {
    return new SaveCameraFrameUseCase_Factory(draftSnapRepositoryProvider);
  }

  // Lets callers that already hold a repository skip providers entirely; get() routes through it
  // as well.
  public static SaveCameraFrameUseCase newInstance(DraftPagesRepository draftSnapRepository) {
    return new SaveCameraFrameUseCase(draftSnapRepository);
  }
}
