/*
 * Fills the five injectable fields of an AirQualityDetailsActivity that already exists, rather
 * than constructing one. injectMembers resolves each provider once and assigns the result through
 * a matching static helper. The activity must therefore be constructed before injection, and its
 * fields are usable only afterwards. The static helpers can also be called one at a time to set a
 * single field. Each helper writes straight to a field of the activity, so those fields must be
 * visible within this package.
 */
package com.weather.Weather.daybreak.cards.airquality.details;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.navigation.BottomNavPresenter;
import com.weather.Weather.search.model.LocationSuggestionSearchItem;
import com.weather.Weather.search.providers.FavoritesProvider;
import com.weather.Weather.search.providers.RecentsProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AirQualityDetailsActivity_MembersInjector implements MembersInjector<AirQualityDetailsActivity> {
  private final Provider<BottomNavPresenter> bottomNavPresenterProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  /**
   * This is a provider of a provider: the outer Provider resolves to a FavoritesProvider of
   * location suggestion items, and that object is what the activity field holds.
   */
  private final Provider<FavoritesProvider<LocationSuggestionSearchItem>> locationFavoritesProviderProvider;

  private final Provider<RecentsProvider<LocationSuggestionSearchItem>> locationRecentsProviderProvider;

  private final Provider<AirQualityDetailsPresenter> presenterProvider;

  public AirQualityDetailsActivity_MembersInjector(
      Provider<BottomNavPresenter> bottomNavPresenterProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<FavoritesProvider<LocationSuggestionSearchItem>> locationFavoritesProviderProvider,
      Provider<RecentsProvider<LocationSuggestionSearchItem>> locationRecentsProviderProvider,
      Provider<AirQualityDetailsPresenter> presenterProvider) {
    this.bottomNavPresenterProvider = bottomNavPresenterProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.locationFavoritesProviderProvider = locationFavoritesProviderProvider;
    this.locationRecentsProviderProvider = locationRecentsProviderProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AirQualityDetailsActivity instance) {
    // Fields are set in a fixed order, with the presenter last. Each provider is asked exactly
    // once per injection, so injecting the same activity a second time replaces every field with
    // whatever the providers return then.
    injectBottomNavPresenter(instance, bottomNavPresenterProvider.get());
    injectLocalyticsHandler(instance, localyticsHandlerProvider.get());
    injectLocationFavoritesProvider(instance, locationFavoritesProviderProvider.get());
    injectLocationRecentsProvider(instance, locationRecentsProviderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this helper assigns. If the field is
   * renamed, the string has to be changed to match.
   */
  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity.bottomNavPresenter")
  public static void injectBottomNavPresenter(AirQualityDetailsActivity instance, BottomNavPresenter bottomNavPresenter) {
    instance.bottomNavPresenter = bottomNavPresenter;
  }

  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity.localyticsHandler")
  public static void injectLocalyticsHandler(AirQualityDetailsActivity instance, LocalyticsHandler localyticsHandler) {
    instance.localyticsHandler = localyticsHandler;
  }

  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity.locationFavoritesProvider")
  public static void injectLocationFavoritesProvider(AirQualityDetailsActivity instance, FavoritesProvider<LocationSuggestionSearchItem> locationFavoritesProvider) {
    instance.locationFavoritesProvider = locationFavoritesProvider;
  }

  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity.locationRecentsProvider")
  public static void injectLocationRecentsProvider(AirQualityDetailsActivity instance, RecentsProvider<LocationSuggestionSearchItem> locationRecentsProvider) {
    instance.locationRecentsProvider = locationRecentsProvider;
  }

  @InjectedFieldSignature("com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity.presenter")
  public static void injectPresenter(AirQualityDetailsActivity instance, AirQualityDetailsPresenter presenter) {
    // This is a plain assignment, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
