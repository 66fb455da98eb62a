/*
 * Fills three fields of a BaseMapFragment: its LocationManager, its AirlockManager and the
 * OkHttpClient bound under the name PangeaHttpClient. injectMembers pulls one value from each
 * Provider in turn and passes it to a static setter that writes the field directly, so those
 * fields must be reachable from this package. Each static setter can also be called alone to set a
 * single field.
 */
package com.weather.Weather.map.interactive.pangea;

import com.weather.Weather.locations.LocationManager;
import com.weather.airlock.sdk.AirlockManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseMapFragment_MembersInjector implements MembersInjector<BaseMapFragment> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  private final Provider<OkHttpClient> pangeaOkHttpClientProvider;

  public BaseMapFragment_MembersInjector(Provider<LocationManager> locationManagerProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<OkHttpClient> pangeaOkHttpClientProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.airlockManagerProvider = airlockManagerProvider;
    this.pangeaOkHttpClientProvider = pangeaOkHttpClientProvider;
  }

  /**
   * Values are fetched from the providers on every call, in the order location manager, airlock
   * manager, HTTP client.
   */
  @Override
  public void injectMembers(BaseMapFragment instance) {
    injectLocationManager(instance, locationManagerProvider.get());
    injectAirlockManager(instance, airlockManagerProvider.get());
    injectPangeaOkHttpClient(instance, pangeaOkHttpClientProvider.get());
  }
  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.BaseMapFragment.locationManager")
  public static void injectLocationManager(BaseMapFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.BaseMapFragment.airlockManager")
  public static void injectAirlockManager(BaseMapFragment instance, AirlockManager airlockManager) {
    instance.airlockManager = airlockManager;
  }

  /**
   * The qualifier ties this parameter to the client bound under that name rather than to any
   * unnamed OkHttpClient binding.
   */
  @Named("PangeaHttpClient")
  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.BaseMapFragment.pangeaOkHttpClient")
  public static void injectPangeaOkHttpClient(BaseMapFragment instance,
      OkHttpClient pangeaOkHttpClient) {
    instance.pangeaOkHttpClient = pangeaOkHttpClient;
  }
}
