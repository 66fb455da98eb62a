/*
 * Wraps a single prefs provider and turns it into AllergyTriggerProvider objects on demand. get()
 * resolves the prefs at call time and builds a new trigger provider each time. newInstance() does
 * the same from a Prefs already in hand.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy;

import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergyTriggerProvider_Factory implements Factory<AllergyTriggerProvider> {
  private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

  public AllergyTriggerProvider_Factory(Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  /**
   * The prefs provider is queried on every call, never cached here.
   */
  @Override
  public AllergyTriggerProvider get() {
    return new AllergyTriggerProvider(prefsProvider.get());
  }

  public static AllergyTriggerProvider_Factory create(
      Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
    return new AllergyTriggerProvider_Factory(prefsProvider);
  }

  public static AllergyTriggerProvider newInstance(Prefs<TwcPrefs.Keys> prefs) {
    return new AllergyTriggerProvider(prefs);
  }
}
