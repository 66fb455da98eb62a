/*
 * Factory that supplies the splash view by calling SplashScreenDiModule.getConfig on each get.
 */
package com.weather.Weather.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashScreenDiModule_GetConfigFactory implements Factory<SplashScreenContract.SplashScreenView> {
  private final SplashScreenDiModule module;

  public SplashScreenDiModule_GetConfigFactory(SplashScreenDiModule module) {
    this.module = module;
  }

  @Override
  public SplashScreenContract.SplashScreenView get() {
    // A null from getConfig throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashScreenContract.SplashScreenView> create(SplashScreenDiModule module) {
    // Each create wraps the module in a new factory; nothing is cached.
    return new SplashScreenDiModule_GetConfigFactory(module);
  }
}
