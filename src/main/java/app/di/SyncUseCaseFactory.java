/*
 * Provides the CampaignStore binding: get() takes a CampaignRepositoryImpl from the injected
 * provider and passes it to the static provideSyncUseCase, which calls RepositoryBindingModule.
 * The factory holds only the module and the provider, so no CampaignStore is kept between calls.
 * create is a static shorthand for the public constructor.
 */
package app.di;

import app.repository.CampaignRepositoryImpl;
import app.repository2.CampaignStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncUseCaseFactory implements Factory<CampaignStore> {
  private final RepositoryBindingModule module;

  /**
   * Resolved only inside get(); constructing the factory does not touch it.
   */
  private final Provider<CampaignRepositoryImpl> provider;

  public SyncUseCaseFactory(RepositoryBindingModule module,
      Provider<CampaignRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CampaignStore get() {
    return provideSyncUseCase(module, provider.get());
  }

  public static SyncUseCaseFactory create(RepositoryBindingModule module,
      Provider<CampaignRepositoryImpl> provider) {
    return new SyncUseCaseFactory(module, provider);
  }

  /**
   * Exposes CampaignRepositoryImpl as CampaignStore through module.provideCampaignStore. A null
   * result throws NullPointerException instead of being injected.
   */
  public static CampaignStore provideSyncUseCase(RepositoryBindingModule module,
      CampaignRepositoryImpl campaignRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideCampaignStore(campaignRepository));
  }
}
