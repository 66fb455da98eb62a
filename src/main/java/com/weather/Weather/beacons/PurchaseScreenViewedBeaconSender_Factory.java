/*
 * Produces PurchaseScreenViewedBeaconSender objects from three injected providers for Dagger. The
 * BeaconService and BeaconState providers are asked for a value on every get(). The Event provider
 * is instead wrapped in DoubleCheck.lazy, so the sender gets a Lazy that reaches the provider only
 * when first read and then keeps that result. create() bundles the providers into a factory, and
 * get() passes the resolved values to newInstance(), the plain constructor call.
 */
package com.weather.Weather.beacons;

import com.weather.beaconkit.BeaconService;
import com.weather.beaconkit.Event;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseScreenViewedBeaconSender_Factory implements Factory<PurchaseScreenViewedBeaconSender> {
  private final Provider<BeaconService> beaconServiceProvider;

  private final Provider<BeaconState> beaconStateProvider;

  private final Provider<Event> purchaseScreenViewedEventProvider;

  public PurchaseScreenViewedBeaconSender_Factory(Provider<BeaconService> beaconServiceProvider,
      Provider<BeaconState> beaconStateProvider,
      Provider<Event> purchaseScreenViewedEventProvider) {
    this.beaconServiceProvider = beaconServiceProvider;
    this.beaconStateProvider = beaconStateProvider;
    this.purchaseScreenViewedEventProvider = purchaseScreenViewedEventProvider;
  }

  @Override
  public PurchaseScreenViewedBeaconSender get() {
    // A new Lazy is built on each call, so its memoized Event belongs to this sender only; whether
    // senders end up holding the same Event depends on the provider.
    return newInstance(beaconServiceProvider.get(), beaconStateProvider.get(), DoubleCheck.lazy(purchaseScreenViewedEventProvider));
  }

  public static PurchaseScreenViewedBeaconSender_Factory create(
      Provider<BeaconService> beaconServiceProvider, Provider<BeaconState> beaconStateProvider,
      Provider<Event> purchaseScreenViewedEventProvider) {
    return new PurchaseScreenViewedBeaconSender_Factory(beaconServiceProvider, beaconStateProvider, purchaseScreenViewedEventProvider);
  }

  public static PurchaseScreenViewedBeaconSender newInstance(BeaconService beaconService,
      BeaconState beaconState, Lazy<Event> purchaseScreenViewedEvent) {
    return new PurchaseScreenViewedBeaconSender(beaconService, beaconState, purchaseScreenViewedEvent);
  }
}
