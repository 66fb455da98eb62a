/*
 * Builds BreakingNewsInteractor objects from three providers: a breaking-news repository, an ad
 * config repo and a scheduler provider. get resolves them in that order on every call and builds a
 * new interactor. create stores the providers without resolving them, and newInstance takes the
 * three resolved values directly. The only state is the three final provider references set in the
 * constructor.
 */
package com.weather.Weather.daybreak.cards.breakingnews;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreakingNewsInteractor_Factory implements Factory<BreakingNewsInteractor> {
  private final Provider<BreakingNewsRepository> breakingNewsRepositoryProvider;

  private final Provider<AdConfigRepo> adconfigRepoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BreakingNewsInteractor_Factory(
      Provider<BreakingNewsRepository> breakingNewsRepositoryProvider,
      Provider<AdConfigRepo> adconfigRepoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.breakingNewsRepositoryProvider = breakingNewsRepositoryProvider;
    this.adconfigRepoProvider = adconfigRepoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BreakingNewsInteractor get() {
    // Nothing is cached between calls, so each caller gets its own interactor even when the
    // providers return shared dependencies.
    return new BreakingNewsInteractor(
        breakingNewsRepositoryProvider.get(), adconfigRepoProvider.get(), schedulerProvider.get());
  }

  public static BreakingNewsInteractor_Factory create(
      Provider<BreakingNewsRepository> breakingNewsRepositoryProvider,
      Provider<AdConfigRepo> adconfigRepoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BreakingNewsInteractor_Factory(
        breakingNewsRepositoryProvider, adconfigRepoProvider, schedulerProvider);
  }

  /** Proxies {@link BreakingNewsInteractor#BreakingNewsInteractor} */
  public static BreakingNewsInteractor newInstance(
      BreakingNewsRepository repository,
      AdConfigRepo adConfigRepo,
      SchedulerProvider provider) {
    return new BreakingNewsInteractor(repository, adConfigRepo, provider);
  }
}
