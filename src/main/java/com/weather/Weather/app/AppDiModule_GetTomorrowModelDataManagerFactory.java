/*
 * Supplies a TomorrowModelDataManager to Dagger by calling getTomorrowModelDataManager on the
 * stored AppDiModule. Nothing is cached here, so every get reaches the module method again.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.tomorrowcard.TomorrowModelDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_GetTomorrowModelDataManagerFactory implements Factory<TomorrowModelDataManager> {
  private final AppDiModule module;

  public AppDiModule_GetTomorrowModelDataManagerFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public TomorrowModelDataManager get() {
    return getTomorrowModelDataManager(module);
  }

  public static AppDiModule_GetTomorrowModelDataManagerFactory create(AppDiModule module) {
    return new AppDiModule_GetTomorrowModelDataManagerFactory(module);
  }

  /**
   * Rejects a null return from the module with a NullPointerException carrying the message below.
   */
  public static TomorrowModelDataManager getTomorrowModelDataManager(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.getTomorrowModelDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
