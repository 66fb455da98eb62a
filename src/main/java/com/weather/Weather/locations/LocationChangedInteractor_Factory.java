/*
 * Supplies LocationChangedInteractor objects for Dagger; the interactor takes no dependencies, so
 * the factory keeps no state and one shared factory instance serves every caller.
 */
package com.weather.Weather.locations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationChangedInteractor_Factory implements Factory<LocationChangedInteractor> {
  @Override
  public LocationChangedInteractor get() {
    return newInstance();
  }

  public static LocationChangedInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationChangedInteractor newInstance() {
    return new LocationChangedInteractor();
  }

  // The holder defers building the single factory until create first touches it, relying on JVM
  // class initialization running once.
  private static final class InstanceHolder {
    private static final LocationChangedInteractor_Factory INSTANCE = new LocationChangedInteractor_Factory();
  }
}
