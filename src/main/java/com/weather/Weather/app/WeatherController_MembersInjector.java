/*
 * Sets WeatherController's injected fields from two providers: injectMembers gets a
 * StormDataManager and a privacy manager Single and writes them into stormDataManager and
 * privacyManagerSingle, in that order.
 */
package com.weather.Weather.app;

import com.weather.commons.tropical.StormDataManager;
import com.weather.privacy.manager.PrivacyManager;

import dagger.MembersInjector;

import io.reactivex.Single;

import javax.inject.Provider;

public final class WeatherController_MembersInjector implements MembersInjector<WeatherController> {
  private Provider<StormDataManager> stormDataManagerProvider;

  private Provider<Single<PrivacyManager>> privacyManagerSingleProvider;

  public WeatherController_MembersInjector(
      Provider<StormDataManager> stormDataManagerProvider,
      Provider<Single<PrivacyManager>> privacyManagerSingleProvider) {
    this.stormDataManagerProvider = stormDataManagerProvider;
    this.privacyManagerSingleProvider = privacyManagerSingleProvider;
  }

  @Override
  public void injectMembers(WeatherController instance) {
    // Each call asks the providers again, so whether instances are shared depends on their
    // bindings.
    injectStormDataManager(instance, stormDataManagerProvider.get());
    injectPrivacyManagerSingle(instance, privacyManagerSingleProvider.get());
  }

  public static void injectStormDataManager(
      WeatherController instance, StormDataManager stormDataManager) {
    // The static setters assign the fields directly, so those fields must be visible within the
    // package.
    instance.stormDataManager = stormDataManager;
  }

  public static void injectPrivacyManagerSingle(
      WeatherController instance, Single<PrivacyManager> privacyManagerSingle) {
    instance.privacyManagerSingle = privacyManagerSingle;
  }
}
