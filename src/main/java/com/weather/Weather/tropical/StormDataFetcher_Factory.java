/*
 * Builds StormDataFetcher instances for Dagger, each wired to a TropicalRepository taken from the
 * injected provider.
 */
package com.weather.Weather.tropical;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StormDataFetcher_Factory implements Factory<StormDataFetcher> {

  @Override
  public StormDataFetcher get() {
    // Nothing is cached here: every call asks the provider again and constructs a new fetcher.
    return newInstance(tropicalRepositoryProvider.get());
  }

  private final Provider<TropicalRepository> tropicalRepositoryProvider;

  public StormDataFetcher_Factory(Provider<TropicalRepository> tropicalRepositoryProvider) {
    this.tropicalRepositoryProvider = tropicalRepositoryProvider;
  }

  public static StormDataFetcher_Factory create(
      Provider<TropicalRepository> tropicalRepositoryProvider) {
    return new StormDataFetcher_Factory(tropicalRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static StormDataFetcher newInstance(TropicalRepository tropicalRepository) {
    return new StormDataFetcher(tropicalRepository);
  }
}
