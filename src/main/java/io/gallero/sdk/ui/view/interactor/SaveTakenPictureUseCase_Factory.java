/*
 * Dagger Factory for SaveTakenPictureUseCase. It holds the repository provider and asks it on
 * every get(), so whether use cases share one repository is decided by how that provider is bound,
 * not here.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.gallero.sdk.persistence.DraftPagesRepository;

import javax.inject.Provider;

/**
 * Each get() makes a new SaveTakenPictureUseCase over the draft pages repository.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveTakenPictureUseCase_Factory implements Factory<SaveTakenPictureUseCase> {
  // Left unresolved until get() runs, so building the factory looks nothing up.
  private final Provider<DraftPagesRepository> draftSnapRepositoryProvider;

  public SaveTakenPictureUseCase_Factory(
      Provider<DraftPagesRepository> draftSnapRepositoryProvider) {
    this.draftSnapRepositoryProvider = draftSnapRepositoryProvider;
  }

  @Override
  public SaveTakenPictureUseCase get() {
    return newInstance(draftSnapRepositoryProvider.get());
  }

  public static SaveTakenPictureUseCase_Factory create(
      Provider<DraftPagesRepository> draftSnapRepositoryProvider) {
    return new SaveTakenPictureUseCase_Factory(draftSnapRepositoryProvider);
  }

  // Builds the use case straight from a repository the caller already has; get() uses it after
  // resolving the provider.
  public static SaveTakenPictureUseCase newInstance(DraftPagesRepository draftSnapRepository) {
    return new SaveTakenPictureUseCase(draftSnapRepository);
  }
}
