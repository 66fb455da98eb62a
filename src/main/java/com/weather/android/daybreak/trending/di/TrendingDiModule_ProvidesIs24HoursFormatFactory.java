/*
 * Supplies the Boolean for the 24-hour time format by calling the module's providesIs24HoursFormat
 * on each get. Nothing is cached, so every call asks the module again.
 */
package com.weather.android.daybreak.trending.di;

import dagger.internal.Factory;

public final class TrendingDiModule_ProvidesIs24HoursFormatFactory implements Factory<Boolean> {
  private final TrendingDiModule module;

  public TrendingDiModule_ProvidesIs24HoursFormatFactory(TrendingDiModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return module.providesIs24HoursFormat();
  }

  public static Factory<Boolean> create(TrendingDiModule module) {
    return new TrendingDiModule_ProvidesIs24HoursFormatFactory(module);
  }
}
