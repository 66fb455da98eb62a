/*
 * Creates AirQualityCardView instances from a Context provider and an AirQualityCardPresenter
 * provider. get resolves both and builds a new view on every call, create wraps the two providers,
 * and newInstance takes the two values directly.
 */
package com.weather.Weather.daybreak.cards.airquality;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirQualityCardView_Factory implements Factory<AirQualityCardView> {
  private final Provider<Context> contextProvider;

  private final Provider<AirQualityCardPresenter> presenterProvider;

  public AirQualityCardView_Factory(Provider<Context> contextProvider,
      Provider<AirQualityCardPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override public AirQualityCardView get() {
    // The context is resolved before the presenter. Views share a presenter only if the presenter
    // provider returns the same object on each call.
    return new AirQualityCardView(contextProvider.get(), presenterProvider.get());
  }

  public static AirQualityCardView_Factory create(Provider<Context> contextProvider,
      Provider<AirQualityCardPresenter> presenterProvider) {
    return new AirQualityCardView_Factory(contextProvider, presenterProvider);
  }

  /** Proxies {@link AirQualityCardView#AirQualityCardView} */
  public static AirQualityCardView newInstance(Context context,
      AirQualityCardPresenter presenter) {
    return new AirQualityCardView(context, presenter);
  }
}
