/*
 * Supplies HurricaneInteractor instances from three stored providers: an AdConfigRepo, a
 * StormDataManager and a TwcBus. The constructor and create only keep the providers; get()
 * resolves all three in that order on each call and passes them to the interactor constructor.
 * newInstance builds an interactor from already resolved objects, with the bus parameter named
 * postingBus.
 */
package com.weather.Weather.daybreak.cards.hurricane;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.tropical.StormDataManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneInteractor_Factory implements Factory<HurricaneInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<StormDataManager> stormDataManagerProvider;

  private final Provider<TwcBus> busProvider;

  public HurricaneInteractor_Factory(
      Provider<AdConfigRepo> adConfigRepoProvider, 
      Provider<StormDataManager> stormDataManagerProvider, 
      Provider<TwcBus> busProvider) {  
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.stormDataManagerProvider = stormDataManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HurricaneInteractor get() {  
    // The three parameter types differ, so this compiles only if the argument order matches the
    // interactor constructor. Each call returns a new interactor.
    return new HurricaneInteractor(
        adConfigRepoProvider.get(), 
        stormDataManagerProvider.get(), 
        busProvider.get());
  }

  public static HurricaneInteractor_Factory create(
      Provider<AdConfigRepo> adConfigRepoProvider, 
      Provider<StormDataManager> stormDataManagerProvider, 
      Provider<TwcBus> busProvider) {  
    return new HurricaneInteractor_Factory(
        adConfigRepoProvider, 
        stormDataManagerProvider, 
        busProvider);
  }

  /** Proxies {@link HurricaneInteractor#HurricaneInteractor(AdConfigRepo, StormDataManager, TwcBus)}. */
  public static HurricaneInteractor newInstance(
      AdConfigRepo adConfigRepo, 
      StormDataManager stormDataManager, 
      TwcBus postingBus) {  
    return new HurricaneInteractor(adConfigRepo, stormDataManager, postingBus);
  }
}
