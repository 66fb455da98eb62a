/*
 * Supplies a PrecipModelDataManager to Dagger by calling getPrecipModelDataManager on the stored
 * AppDiModule. Each get runs the module method again, and whether one instance is shared depends
 * on that method or the binding's scope.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.precipcard.PrecipModelDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_GetPrecipModelDataManagerFactory implements Factory<PrecipModelDataManager> {
  private final AppDiModule module;

  public AppDiModule_GetPrecipModelDataManagerFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public PrecipModelDataManager get() {
    return getPrecipModelDataManager(module);
  }

  public static AppDiModule_GetPrecipModelDataManagerFactory create(AppDiModule module) {
    return new AppDiModule_GetPrecipModelDataManagerFactory(module);
  }

  /**
   * A null result raises a NullPointerException with the message below rather than being handed to
   * the consumer.
   */
  public static PrecipModelDataManager getPrecipModelDataManager(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.getPrecipModelDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
