/*
 * Builds RadarInteractor objects from three providers: an AdConfigRepo, a TwcBus and a
 * LocationManager. Each get() resolves all three and passes them to newInstance, which calls the
 * RadarInteractor constructor. create() wraps the providers in a new factory, and no interactor is
 * kept between calls.
 */
package com.weather.Weather.daybreak.feed.cards.radar;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarInteractor_Factory implements Factory<RadarInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<TwcBus> busProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public RadarInteractor_Factory(Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<TwcBus> busProvider, Provider<LocationManager> locationManagerProvider) {
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.busProvider = busProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public RadarInteractor get() {
    // Each get() call asks adConfigRepo, bus and locationManager providers once, in that order. An
    // exception from an earlier provider prevents the later calls.
    return newInstance(adConfigRepoProvider.get(), busProvider.get(), locationManagerProvider.get());
  }

  public static RadarInteractor_Factory create(Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<TwcBus> busProvider, Provider<LocationManager> locationManagerProvider) {
    return new RadarInteractor_Factory(adConfigRepoProvider, busProvider, locationManagerProvider);
  }

  public static RadarInteractor newInstance(AdConfigRepo adConfigRepo, TwcBus bus,
      LocationManager locationManager) {
    return new RadarInteractor(adConfigRepo, bus, locationManager);
  }
}
