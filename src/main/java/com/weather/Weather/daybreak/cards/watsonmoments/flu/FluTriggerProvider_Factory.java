/*
 * Wraps a prefs provider keyed by TwcPrefs.Keys and produces FluTriggerProvider objects from it.
 * get() resolves the prefs each time it runs and builds a new trigger provider.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu;

import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluTriggerProvider_Factory implements Factory<FluTriggerProvider> {
  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  public FluTriggerProvider_Factory(Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  /**
   * No caching happens here; each call asks the prefs provider again.
   */
  @Override
  public FluTriggerProvider get() {
    return new FluTriggerProvider(prefsProvider.get());
  }

  public static FluTriggerProvider_Factory create(Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
    return new FluTriggerProvider_Factory(prefsProvider);
  }

  public static FluTriggerProvider newInstance(Prefs<TwcPrefs.Keys> prefs) {
    return new FluTriggerProvider(prefs);
  }
}
