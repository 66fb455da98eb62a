/*
 * Supplies a TodayModelDataManager to Dagger by calling getTodayModelDataManager on the stored
 * AppDiModule. The factory keeps no result between calls, so each get reaches the module method
 * again.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.todaycard.TodayModelDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_GetTodayModelDataManagerFactory implements Factory<TodayModelDataManager> {
  private final AppDiModule module;

  public AppDiModule_GetTodayModelDataManagerFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public TodayModelDataManager get() {
    return getTodayModelDataManager(module);
  }

  public static AppDiModule_GetTodayModelDataManagerFactory create(AppDiModule module) {
    return new AppDiModule_GetTodayModelDataManagerFactory(module);
  }

  /**
   * A null return becomes a NullPointerException with the message below, since the binding is
   * non-nullable.
   */
  public static TodayModelDataManager getTodayModelDataManager(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.getTodayModelDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
