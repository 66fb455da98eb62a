/*
 * Supplies a BreakingNewsRepository by passing a DefaultBreakingNewsRepository from its provider
 * into the module's providesBreakingNewsRepository and returning the result. The instance path
 * (get) and the static path both end in the same null check, so a null from the module fails at
 * once instead of entering the graph.
 */
package com.weather.Weather.daybreak.cards.breakingnews.di;

import com.weather.Weather.daybreak.cards.breakingnews.BreakingNewsRepository;
import com.weather.Weather.daybreak.cards.breakingnews.DefaultBreakingNewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BreakingNewsDiModule_ProvidesBreakingNewsRepositoryFactory implements Factory<BreakingNewsRepository> {
  private final BreakingNewsDiModule module;

  /**
   * Read again on every get call, so whether callers share one repository depends on how this
   * provider is scoped.
   */
  private final Provider<DefaultBreakingNewsRepository> repositoryProvider;

  public BreakingNewsDiModule_ProvidesBreakingNewsRepositoryFactory(BreakingNewsDiModule module,
      Provider<DefaultBreakingNewsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BreakingNewsRepository get() {
    return providesBreakingNewsRepository(module, repositoryProvider.get());
  }

  public static BreakingNewsDiModule_ProvidesBreakingNewsRepositoryFactory create(
      BreakingNewsDiModule module, Provider<DefaultBreakingNewsRepository> repositoryProvider) {
    return new BreakingNewsDiModule_ProvidesBreakingNewsRepositoryFactory(module, repositoryProvider);
  }

  public static BreakingNewsRepository providesBreakingNewsRepository(BreakingNewsDiModule instance,
      DefaultBreakingNewsRepository repository) {
    // A null return from the module throws NullPointerException with this message rather than
    // reaching callers.
    return Preconditions.checkNotNull(instance.providesBreakingNewsRepository(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
