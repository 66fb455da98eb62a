/*
 * Builds a new TrendingConditionsStringProvider on each get, passing it the StringLookupUtil that
 * the stored provider returns at that moment. The provider, not this factory, decides whether that
 * lookup utility is shared or new each time.
 */
package com.weather.android.daybreak.trending.model;

import com.weather.android.daybreak.util.StringLookupUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingConditionsStringProvider_Factory implements Factory<TrendingConditionsStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  public TrendingConditionsStringProvider_Factory(Provider<StringLookupUtil> lookupUtilProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
  }

  @Override
  public TrendingConditionsStringProvider get() {
    return new TrendingConditionsStringProvider(lookupUtilProvider.get());
  }

  public static Factory<TrendingConditionsStringProvider> create(
      Provider<StringLookupUtil> lookupUtilProvider) {
    return new TrendingConditionsStringProvider_Factory(lookupUtilProvider);
  }
}
