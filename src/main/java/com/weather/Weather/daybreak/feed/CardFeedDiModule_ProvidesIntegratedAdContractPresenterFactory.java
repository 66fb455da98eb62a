/*
 * Supplies the integrated ad presenter by passing the card feed presenter, the card feed
 * Lifecycle, the ad config repository and the integrated ad view to CardFeedDiModule in that
 * order.
 */
package com.weather.Weather.daybreak.feed;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.daybreak.integratedad.IntegratedAdContract$Presenter;
import com.weather.Weather.daybreak.integratedad.IntegratedAdContract$View;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvidesIntegratedAdContractPresenterFactory implements Factory<IntegratedAdContract$Presenter> {
  /**
   * The four inputs are forwarded without checks; only the presenter the module returns is tested,
   * and a null result raises a NullPointerException with the message below.
   */
  public static IntegratedAdContract$Presenter providesIntegratedAdContractPresenter(
      CardFeedDiModule instance, CardFeedContract$Presenter cardFeedPresenter,
      Lifecycle cardfeedLifeCycle, AdConfigRepo adConfigRepo, IntegratedAdContract$View integratedAdView) {
    return Preconditions.checkNotNull(instance.providesIntegratedAdContractPresenter(cardFeedPresenter, cardfeedLifeCycle, adConfigRepo, integratedAdView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
