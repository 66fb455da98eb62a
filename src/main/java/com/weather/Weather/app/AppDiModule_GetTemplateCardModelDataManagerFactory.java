/*
 * Supplies a TemplateCardModelDataManager to Dagger by calling getTemplateCardModelDataManager on
 * the stored AppDiModule. Each get reruns the module method, so whether callers share one instance
 * depends on that method or on a scope around this factory.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.templatecard.TemplateCardModelDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_GetTemplateCardModelDataManagerFactory implements Factory<TemplateCardModelDataManager> {
  private final AppDiModule module;

  public AppDiModule_GetTemplateCardModelDataManagerFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public TemplateCardModelDataManager get() {
    return getTemplateCardModelDataManager(module);
  }

  public static AppDiModule_GetTemplateCardModelDataManagerFactory create(AppDiModule module) {
    return new AppDiModule_GetTemplateCardModelDataManagerFactory(module);
  }

  /**
   * Fails with a NullPointerException carrying the message below if the module method returns
   * null.
   */
  public static TemplateCardModelDataManager getTemplateCardModelDataManager(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.getTemplateCardModelDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
