/*
 * Supplies a CachingBreakingNewsDataFetcher by calling the module's no-argument
 * providesCachingBreakingNewsDataFetcher on each get and rejecting a null result.
 */
package com.weather.Weather.daybreak.cards.breakingnews.di;

import com.weather.Weather.news.provider.CachingBreakingNewsDataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BreakingNewsDiModule_ProvidesCachingBreakingNewsDataFetcherFactory implements Factory<CachingBreakingNewsDataFetcher> {
  private final BreakingNewsDiModule module;

  public BreakingNewsDiModule_ProvidesCachingBreakingNewsDataFetcherFactory(
      BreakingNewsDiModule module) {
    this.module = module;
  }

  @Override
  public CachingBreakingNewsDataFetcher get() {
    // Nothing is cached here: each call asks the module again, so any reuse of one fetcher has to
    // come from the module or from scoping.
    return providesCachingBreakingNewsDataFetcher(module);
  }

  public static BreakingNewsDiModule_ProvidesCachingBreakingNewsDataFetcherFactory create(
      BreakingNewsDiModule module) {
    return new BreakingNewsDiModule_ProvidesCachingBreakingNewsDataFetcherFactory(module);
  }

  public static CachingBreakingNewsDataFetcher providesCachingBreakingNewsDataFetcher(
      BreakingNewsDiModule instance) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesCachingBreakingNewsDataFetcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
