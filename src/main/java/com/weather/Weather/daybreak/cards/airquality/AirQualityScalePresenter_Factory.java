/*
 * Supplies AirQualityScalePresenter objects that need only a ResourceLookupUtil, held in a field
 * named for colour lookups. get resolves that one dependency on each call and builds a new
 * presenter. create wraps the provider without resolving it, and newInstance accepts a lookup util
 * that is already resolved.
 */
package com.weather.Weather.daybreak.cards.airquality;

import com.weather.Weather.daybreak.util.ResourceLookupUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirQualityScalePresenter_Factory implements Factory<AirQualityScalePresenter> {
  private final Provider<ResourceLookupUtil> colorLookupUtilProvider;

  public AirQualityScalePresenter_Factory(Provider<ResourceLookupUtil> colorLookupUtilProvider) {
    this.colorLookupUtilProvider = colorLookupUtilProvider;
  }

  @Override
  public AirQualityScalePresenter get() {
    return new AirQualityScalePresenter(colorLookupUtilProvider.get());
  }

  public static AirQualityScalePresenter_Factory create(
      Provider<ResourceLookupUtil> colorLookupUtilProvider) {
    return new AirQualityScalePresenter_Factory(colorLookupUtilProvider);
  }

  /** Proxies {@link AirQualityScalePresenter#AirQualityScalePresenter} */
  public static AirQualityScalePresenter newInstance(
      ResourceLookupUtil resourceLookupUtil) {
    return new AirQualityScalePresenter(resourceLookupUtil);
  }
}
