/*
 * Builds a CardFeedConfigHandler from an AirlockManagerInteractor, a SchedulerProvider and 22 card
 * views. The constructor and create only store the 24 providers, and nothing is resolved until
 * get. On each get, the interactor and schedulers are fetched at once, but every view provider is
 * wrapped in DoubleCheck.lazy. As a result, no card view is created until the handler asks for it,
 * and then only once per Lazy. newInstance takes already-prepared values and fixes the argument
 * order that must match the CardFeedConfigHandler constructor.
 */
package com.weather.Weather.daybreak.cards.container;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.daybreak.cards.ads.AdCard;
import com.weather.Weather.daybreak.cards.airquality.AirQualityCardView;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.cards.breakingnews.BreakingNewsView;
import com.weather.Weather.daybreak.cards.copyright.CopyRightView;
import com.weather.Weather.daybreak.cards.current.CurrentConditionsCardView;
import com.weather.Weather.daybreak.cards.dailyforecast.DailyForecastCardView;
import com.weather.Weather.daybreak.cards.healthactivities.HealthActivitiesView;
import com.weather.Weather.daybreak.cards.hourlyforecast.HourlyForecastCardView;
import com.weather.Weather.daybreak.cards.hurricane.HurricaneCardView;
import com.weather.Weather.daybreak.cards.news.NewsView;
import com.weather.Weather.daybreak.cards.planningmoments.PlanningMomentsView;
import com.weather.Weather.daybreak.cards.privacy.PrivacyCardView;
import com.weather.Weather.daybreak.cards.radar.AnimatedRadarCard;
import com.weather.Weather.daybreak.cards.radar.RadarView;
import com.weather.Weather.daybreak.cards.seasonal.SeasonalHubCard;
import com.weather.Weather.daybreak.cards.sponsoredcontent.SponsoredContentView;
import com.weather.Weather.daybreak.cards.todaydetails.TodayDetailsView;
import com.weather.Weather.daybreak.cards.videos.VideosView;
import com.weather.Weather.daybreak.cards.watsonmoments.allergy.AllergyView;
import com.weather.Weather.daybreak.cards.watsonmoments.flu.FluView;
import com.weather.Weather.daybreak.cards.web.WebViewCard;
import com.weather.Weather.daybreak.cards.widgetactivation.WidgetActivationCardView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every field is a Provider that is read only inside get; the factory keeps no built objects, so
 * one factory can serve any number of get calls.
 */
public final class CardFeedConfigHandler_Factory implements Factory<CardFeedConfigHandler> {
  /**
   * Resolved eagerly in get, so the handler always receives a ready interactor even if it never
   * touches a card view.
   */
  private final Provider<AirlockManagerInteractor> interactorProvider;

  /**
   * Also resolved eagerly; the handler receives the SchedulerProvider itself, not a Lazy.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * The fields from here to adCardProvider are the 22 card view sources; this class never calls
   * them directly and only wraps each one lazily in get.
   */
  private final Provider<TodayDetailsView> todayDetailsViewProvider;

  private final Provider<SeasonalHubCard> seasonalHubCardProvider;

  private final Provider<RadarView> radarViewProvider;

  private final Provider<FluView> watsonFluViewProvider;

  private final Provider<AllergyView> watsonAllergyViewProvider;

  private final Provider<DailyForecastCardView> dailyForecastViewProvider;

  private final Provider<HealthActivitiesView> healthActivitiesViewProvider;

  private final Provider<VideosView> videosViewProvider;

  private final Provider<HurricaneCardView> hurricaneViewProvider;

  private final Provider<NewsView> newsViewProvider;

  private final Provider<BreakingNewsView> breakingNewsViewProvider;

  private final Provider<AirQualityCardView> airQualityCardViewProvider;

  private final Provider<SponsoredContentView> sponsoredContentViewProvider;

  private final Provider<WidgetActivationCardView> widgetActivationCardViewProvider;

  private final Provider<CopyRightView> copyrightProvider;

  private final Provider<CurrentConditionsCardView> currentConditionsCardViewProvider;

  private final Provider<HourlyForecastCardView> hourlyForecastViewProvider;

  private final Provider<PrivacyCardView> privacyViewProvider;

  private final Provider<PlanningMomentsView> planningMomentsViewProvider;

  private final Provider<AnimatedRadarCard> animatedRadarProvider;

  private final Provider<WebViewCard> webViewProvider;

  private final Provider<AdCard> adCardProvider;

  /**
   * Stores references only; no provider is called here, so building the factory does not create
   * any card even though it names every card type in the feed.
   */
  public CardFeedConfigHandler_Factory(Provider<AirlockManagerInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<TodayDetailsView> todayDetailsViewProvider,
      Provider<SeasonalHubCard> seasonalHubCardProvider, Provider<RadarView> radarViewProvider,
      Provider<FluView> watsonFluViewProvider, Provider<AllergyView> watsonAllergyViewProvider,
      Provider<DailyForecastCardView> dailyForecastViewProvider,
      Provider<HealthActivitiesView> healthActivitiesViewProvider,
      Provider<VideosView> videosViewProvider, Provider<HurricaneCardView> hurricaneViewProvider,
      Provider<NewsView> newsViewProvider, Provider<BreakingNewsView> breakingNewsViewProvider,
      Provider<AirQualityCardView> airQualityCardViewProvider,
      Provider<SponsoredContentView> sponsoredContentViewProvider,
      Provider<WidgetActivationCardView> widgetActivationCardViewProvider,
      Provider<CopyRightView> copyrightProvider,
      Provider<CurrentConditionsCardView> currentConditionsCardViewProvider,
      Provider<HourlyForecastCardView> hourlyForecastViewProvider,
      Provider<PrivacyCardView> privacyViewProvider,
      Provider<PlanningMomentsView> planningMomentsViewProvider,
      Provider<AnimatedRadarCard> animatedRadarProvider, Provider<WebViewCard> webViewProvider,
      Provider<AdCard> adCardProvider) {
    // Assignment order mirrors the parameter order, which mirrors the argument order in get and
    // newInstance; keeping all of them aligned lets the long get line be checked field by field.
    this.interactorProvider = interactorProvider;
    this.schedulersProvider = schedulersProvider;
    this.todayDetailsViewProvider = todayDetailsViewProvider;
    this.seasonalHubCardProvider = seasonalHubCardProvider;
    this.radarViewProvider = radarViewProvider;
    this.watsonFluViewProvider = watsonFluViewProvider;
    this.watsonAllergyViewProvider = watsonAllergyViewProvider;
    this.dailyForecastViewProvider = dailyForecastViewProvider;
    this.healthActivitiesViewProvider = healthActivitiesViewProvider;
    this.videosViewProvider = videosViewProvider;
    this.hurricaneViewProvider = hurricaneViewProvider;
    this.newsViewProvider = newsViewProvider;
    this.breakingNewsViewProvider = breakingNewsViewProvider;
    this.airQualityCardViewProvider = airQualityCardViewProvider;
    this.sponsoredContentViewProvider = sponsoredContentViewProvider;
    this.widgetActivationCardViewProvider = widgetActivationCardViewProvider;
    this.copyrightProvider = copyrightProvider;
    this.currentConditionsCardViewProvider = currentConditionsCardViewProvider;
    this.hourlyForecastViewProvider = hourlyForecastViewProvider;
    this.privacyViewProvider = privacyViewProvider;
    this.planningMomentsViewProvider = planningMomentsViewProvider;
    this.animatedRadarProvider = animatedRadarProvider;
    this.webViewProvider = webViewProvider;
    this.adCardProvider = adCardProvider;
  }

  /**
   * Each call produces a new handler with new Lazy wrappers. Because DoubleCheck memoizes per
   * wrapper, handlers from two get calls each create their own view on first use, unless the
   * provider itself returns a shared instance.
   */
  @Override
  public CardFeedConfigHandler get() {
    // For example, if the handler reads the radar Lazy three times, radarViewProvider.get runs on
    // the first read and the next two reads return that same RadarView. If it never reads it,
    // radarViewProvider is never called. The interactor and schedulers, by contrast, are fetched
    // here before the handler exists.
    return newInstance(interactorProvider.get(), schedulersProvider.get(), DoubleCheck.lazy(todayDetailsViewProvider), DoubleCheck.lazy(seasonalHubCardProvider), DoubleCheck.lazy(radarViewProvider), DoubleCheck.lazy(watsonFluViewProvider), DoubleCheck.lazy(watsonAllergyViewProvider), DoubleCheck.lazy(dailyForecastViewProvider), DoubleCheck.lazy(healthActivitiesViewProvider), DoubleCheck.lazy(videosViewProvider), DoubleCheck.lazy(hurricaneViewProvider), DoubleCheck.lazy(newsViewProvider), DoubleCheck.lazy(breakingNewsViewProvider), DoubleCheck.lazy(airQualityCardViewProvider), DoubleCheck.lazy(sponsoredContentViewProvider), DoubleCheck.lazy(widgetActivationCardViewProvider), DoubleCheck.lazy(copyrightProvider), DoubleCheck.lazy(currentConditionsCardViewProvider), DoubleCheck.lazy(hourlyForecastViewProvider), DoubleCheck.lazy(privacyViewProvider), DoubleCheck.lazy(planningMomentsViewProvider), DoubleCheck.lazy(animatedRadarProvider), DoubleCheck.lazy(webViewProvider), DoubleCheck.lazy(adCardProvider));
  }

  /**
   * Static entry point that does the same as the constructor and keeps the same 24-argument order.
   */
  public static CardFeedConfigHandler_Factory create(
      Provider<AirlockManagerInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<TodayDetailsView> todayDetailsViewProvider,
      Provider<SeasonalHubCard> seasonalHubCardProvider, Provider<RadarView> radarViewProvider,
      Provider<FluView> watsonFluViewProvider, Provider<AllergyView> watsonAllergyViewProvider,
      Provider<DailyForecastCardView> dailyForecastViewProvider,
      Provider<HealthActivitiesView> healthActivitiesViewProvider,
      Provider<VideosView> videosViewProvider, Provider<HurricaneCardView> hurricaneViewProvider,
      Provider<NewsView> newsViewProvider, Provider<BreakingNewsView> breakingNewsViewProvider,
      Provider<AirQualityCardView> airQualityCardViewProvider,
      Provider<SponsoredContentView> sponsoredContentViewProvider,
      Provider<WidgetActivationCardView> widgetActivationCardViewProvider,
      Provider<CopyRightView> copyrightProvider,
      Provider<CurrentConditionsCardView> currentConditionsCardViewProvider,
      Provider<HourlyForecastCardView> hourlyForecastViewProvider,
      Provider<PrivacyCardView> privacyViewProvider,
      Provider<PlanningMomentsView> planningMomentsViewProvider,
      Provider<AnimatedRadarCard> animatedRadarProvider, Provider<WebViewCard> webViewProvider,
      Provider<AdCard> adCardProvider) {
    // Providers are passed in declaration order; swapping two of them here would not compile,
    // because all 24 carry distinct value types and Provider is invariant in its type.
    return new CardFeedConfigHandler_Factory(interactorProvider, schedulersProvider, todayDetailsViewProvider, seasonalHubCardProvider, radarViewProvider, watsonFluViewProvider, watsonAllergyViewProvider, dailyForecastViewProvider, healthActivitiesViewProvider, videosViewProvider, hurricaneViewProvider, newsViewProvider, breakingNewsViewProvider, airQualityCardViewProvider, sponsoredContentViewProvider, widgetActivationCardViewProvider, copyrightProvider, currentConditionsCardViewProvider, hourlyForecastViewProvider, privacyViewProvider, planningMomentsViewProvider, animatedRadarProvider, webViewProvider, adCardProvider);
  }

  /**
   * Parameters are typed Lazy, so a caller outside the graph can build a handler by supplying its
   * own Lazy for each card, such as one returning a prebuilt view; no wrapping or null checking
   * happens here.
   */
  public static CardFeedConfigHandler newInstance(AirlockManagerInteractor interactor,
      SchedulerProvider schedulers, Lazy<TodayDetailsView> todayDetailsViewProvider,
      Lazy<SeasonalHubCard> seasonalHubCardProvider, Lazy<RadarView> radarViewProvider,
      Lazy<FluView> watsonFluViewProvider, Lazy<AllergyView> watsonAllergyViewProvider,
      Lazy<DailyForecastCardView> dailyForecastViewProvider,
      Lazy<HealthActivitiesView> healthActivitiesViewProvider,
      Lazy<VideosView> videosViewProvider, Lazy<HurricaneCardView> hurricaneViewProvider,
      Lazy<NewsView> newsViewProvider, Lazy<BreakingNewsView> breakingNewsViewProvider,
      Lazy<AirQualityCardView> airQualityCardViewProvider,
      Lazy<SponsoredContentView> sponsoredContentViewProvider,
      Lazy<WidgetActivationCardView> widgetActivationCardViewProvider,
      Lazy<CopyRightView> copyrightProvider,
      Lazy<CurrentConditionsCardView> currentConditionsCardViewProvider,
      Lazy<HourlyForecastCardView> hourlyForecastViewProvider,
      Lazy<PrivacyCardView> privacyViewProvider,
      Lazy<PlanningMomentsView> planningMomentsViewProvider,
      Lazy<AnimatedRadarCard> animatedRadarProvider, Lazy<WebViewCard> webViewProvider,
      Lazy<AdCard> adCardProvider) {
    // All 24 values go straight through in the order the CardFeedConfigHandler constructor
    // declares them. Adding a card type means adding it to the fields, both parameter lists, this
    // call and the call in get, all in the same position.
    return new CardFeedConfigHandler(interactor, schedulers, todayDetailsViewProvider, seasonalHubCardProvider, radarViewProvider, watsonFluViewProvider, watsonAllergyViewProvider, dailyForecastViewProvider, healthActivitiesViewProvider, videosViewProvider, hurricaneViewProvider, newsViewProvider, breakingNewsViewProvider, airQualityCardViewProvider, sponsoredContentViewProvider, widgetActivationCardViewProvider, copyrightProvider, currentConditionsCardViewProvider, hourlyForecastViewProvider, privacyViewProvider, planningMomentsViewProvider, animatedRadarProvider, webViewProvider, adCardProvider);
  }
}
