/*
 * Dagger factory for WatsonDetailsCDCGraphModuleProvider. It stores four providers and, on each
 * get(), asks each one for a value and passes the results to the constructor in a fixed order:
 * context, modules-config supplier, ad-config supplier, location manager. Nothing is resolved or
 * checked when the factory itself is constructed.
 */
package com.weather.Weather.watsonmoments.cdcgraph;

import android.content.Context;

import com.google.common.base.Supplier;
import com.weather.Weather.config.ModulesConfig;
import com.weather.Weather.feed.FeedAdConfig;
import com.weather.Weather.locations.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonDetailsCDCGraphModuleProvider_Factory
    implements Factory<WatsonDetailsCDCGraphModuleProvider> {
  private final Provider<Context> contextProvider;

  /**
   * This yields a Guava Supplier rather than the config itself, so the ModulesConfig value is not
   * fetched here; the Supplier object is what the module provider receives.
   */
  private final Provider<Supplier<ModulesConfig>> modulesConfigSupplierProvider;

  private final Provider<Supplier<FeedAdConfig>> adConfigSupplierProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public WatsonDetailsCDCGraphModuleProvider_Factory(
      Provider<Context> contextProvider,
      Provider<Supplier<ModulesConfig>> modulesConfigSupplierProvider,
      Provider<Supplier<FeedAdConfig>> adConfigSupplierProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.modulesConfigSupplierProvider = modulesConfigSupplierProvider;
    this.adConfigSupplierProvider = adConfigSupplierProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public WatsonDetailsCDCGraphModuleProvider get() {
    // Argument order must match the constructor's parameters. The two Supplier types differ, so
    // swapping them would not compile, but adding a dependency means updating this call, the
    // fields, the constructor and create() together.
    return new WatsonDetailsCDCGraphModuleProvider(
        contextProvider.get(),
        modulesConfigSupplierProvider.get(),
        adConfigSupplierProvider.get(),
        locationManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it keeps the four providers without calling
   * any of them.
   */
  public static Factory<WatsonDetailsCDCGraphModuleProvider> create(
      Provider<Context> contextProvider,
      Provider<Supplier<ModulesConfig>> modulesConfigSupplierProvider,
      Provider<Supplier<FeedAdConfig>> adConfigSupplierProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new WatsonDetailsCDCGraphModuleProvider_Factory(
        contextProvider,
        modulesConfigSupplierProvider,
        adConfigSupplierProvider,
        locationManagerProvider);
  }
}
