/*
 * Supplies DefaultBreakingNewsRepository objects backed by a CachingBreakingNewsDataFetcher. get
 * resolves the fetcher from its provider and wraps it in a new repository on each call. create
 * stores the provider without resolving it, and newInstance wraps a fetcher the caller already
 * has.
 */
package com.weather.Weather.daybreak.cards.breakingnews;

import com.weather.Weather.news.provider.CachingBreakingNewsDataFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBreakingNewsRepository_Factory implements Factory<DefaultBreakingNewsRepository> {
  private final Provider<CachingBreakingNewsDataFetcher> breakingNewsDataFetcherProvider;

  public DefaultBreakingNewsRepository_Factory(
      Provider<CachingBreakingNewsDataFetcher> breakingNewsDataFetcherProvider) {
    this.breakingNewsDataFetcherProvider = breakingNewsDataFetcherProvider;
  }

  @Override
  public DefaultBreakingNewsRepository get() {
    // This factory keeps no instances of its own. Repositories share a fetcher only if the
    // provider returns the same one each time.
    return new DefaultBreakingNewsRepository(breakingNewsDataFetcherProvider.get());
  }

  public static DefaultBreakingNewsRepository_Factory create(
      Provider<CachingBreakingNewsDataFetcher> breakingNewsDataFetcherProvider) {
    return new DefaultBreakingNewsRepository_Factory(breakingNewsDataFetcherProvider);
  }

  /** Proxies {@link DefaultBreakingNewsRepository#DefaultBreakingNewsRepository} */
  public static DefaultBreakingNewsRepository newInstance(
      CachingBreakingNewsDataFetcher fetcher) {
    return new DefaultBreakingNewsRepository(fetcher);
  }
}
