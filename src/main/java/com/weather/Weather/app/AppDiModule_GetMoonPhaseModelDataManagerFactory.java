/*
 * Supplies a MoonPhaseModelDataManager to Dagger by calling getMoonPhaseModelDataManager on the
 * AppDiModule held since construction. Every get call runs that module method again, so any reuse
 * of one instance comes from the module method itself or from a scoped binding wrapped around this
 * factory.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModelDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_GetMoonPhaseModelDataManagerFactory implements Factory<MoonPhaseModelDataManager> {
  private final AppDiModule module;

  public AppDiModule_GetMoonPhaseModelDataManagerFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public MoonPhaseModelDataManager get() {
    return getMoonPhaseModelDataManager(module);
  }

  public static AppDiModule_GetMoonPhaseModelDataManagerFactory create(AppDiModule module) {
    return new AppDiModule_GetMoonPhaseModelDataManagerFactory(module);
  }

  /**
   * A null return from the module method fails here with a NullPointerException carrying the
   * message below, because the binding is not declared nullable.
   */
  public static MoonPhaseModelDataManager getMoonPhaseModelDataManager(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.getMoonPhaseModelDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
