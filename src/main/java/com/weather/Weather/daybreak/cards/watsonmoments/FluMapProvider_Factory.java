/*
 * A Dagger factory that builds a new FluMapProvider on every get() call, taking a
 * WatsonStringProvider from the injected provider at that moment; create is a static shortcut for
 * the constructor.
 */
package com.weather.Weather.daybreak.cards.watsonmoments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluMapProvider_Factory implements Factory<FluMapProvider> {
  private final Provider<WatsonStringProvider> stringProvider;

  public FluMapProvider_Factory(Provider<WatsonStringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public FluMapProvider get() {
    return new FluMapProvider(stringProvider.get());
  }

  public static Factory<FluMapProvider> create(Provider<WatsonStringProvider> stringProvider) {
    return new FluMapProvider_Factory(stringProvider);
  }
}
