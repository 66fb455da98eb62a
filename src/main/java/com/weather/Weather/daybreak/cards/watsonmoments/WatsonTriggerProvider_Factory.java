/*
 * A Dagger factory that creates a new WatsonTriggerProvider on each get() call, passing it the app
 * preferences keyed by TwcPrefs.Keys from the injected provider; create simply wraps the
 * constructor.
 */
package com.weather.Weather.daybreak.cards.watsonmoments;

import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonTriggerProvider_Factory implements Factory<WatsonTriggerProvider> {
  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  public WatsonTriggerProvider_Factory(Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WatsonTriggerProvider get() {
    return new WatsonTriggerProvider(prefsProvider.get());
  }

  public static Factory<WatsonTriggerProvider> create(Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
    return new WatsonTriggerProvider_Factory(prefsProvider);
  }
}
