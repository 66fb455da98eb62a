/*
 * Sets the two injected fields of SeasonalHubDetailsActivity, localyticsHandler and
 * seasonalHubPresenter, from providers. injectMembers runs both static setters, and each setter
 * can also be called on its own to set a single field. The fields are written onto an activity
 * object that already exists, so they stay unset until injection runs. The activity therefore must
 * not read them before injectMembers is called.
 */
package com.weather.Weather.daybreak.cards.seasonal.details;

import com.weather.Weather.analytics.LocalyticsHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SeasonalHubDetailsActivity_MembersInjector implements MembersInjector<SeasonalHubDetailsActivity> {
  /**
   * The annotation names the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.seasonal.details.SeasonalHubDetailsActivity.localyticsHandler")
  public static void injectLocalyticsHandler(SeasonalHubDetailsActivity instance,
      LocalyticsHandler localyticsHandler) {
    instance.localyticsHandler = localyticsHandler;
  }

  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.seasonal.details.SeasonalHubDetailsActivity.seasonalHubPresenter")
  public static void injectSeasonalHubPresenter(SeasonalHubDetailsActivity instance,
      SeasonalHubDetailsPresenter seasonalHubPresenter) {
    instance.seasonalHubPresenter = seasonalHubPresenter;
  }

  @Override
  public void injectMembers(SeasonalHubDetailsActivity instance) {
    // The analytics handler is injected before the presenter. Every call reads both providers
    // again, so injecting the same activity twice may replace its fields with different objects.
    injectLocalyticsHandler(instance, localyticsHandlerProvider.get());
    injectSeasonalHubPresenter(instance, seasonalHubPresenterProvider.get());
  }

  /**
   * Assigned once by the constructor below and read on each injectMembers call.
   */
  private Provider<LocalyticsHandler> localyticsHandlerProvider;

  private Provider<SeasonalHubDetailsPresenter> seasonalHubPresenterProvider;

  public SeasonalHubDetailsActivity_MembersInjector(
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SeasonalHubDetailsPresenter> seasonalHubPresenterProvider) {
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.seasonalHubPresenterProvider = seasonalHubPresenterProvider;
  }
}
