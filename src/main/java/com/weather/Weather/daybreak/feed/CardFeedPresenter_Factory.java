/*
 * Builds CardFeedPresenter objects for Dagger from thirty javax.inject Providers, one for each
 * constructor dependency of the presenter. The public constructor or the static create method
 * stores the providers. Each later call to get pulls one value from every provider in a fixed
 * order and hands them to newInstance, which calls the CardFeedPresenter constructor directly. The
 * factory caches nothing and holds no mutable state beyond the stored providers. Whether two
 * presenters share a dependency, such as the same card presenter or Context, depends only on what
 * the supplied providers return. newInstance can also be called on its own when all thirty values
 * are already resolved.
 */
package com.weather.Weather.daybreak.feed;

import android.content.Context;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.DaybreakGradientProvider;
import com.weather.Weather.daybreak.feed.cards.airquality.AirQualityCardPresenter;
import com.weather.Weather.daybreak.feed.cards.breakingnews.BreakingNewsCardPresenter;
import com.weather.Weather.daybreak.feed.cards.current.CurrentConditionsCardPresenter;
import com.weather.Weather.daybreak.feed.cards.dailyforecast.DailyForecastCardPresenter;
import com.weather.Weather.daybreak.feed.cards.healthactivities.HealthActivitiesCardPresenter;
import com.weather.Weather.daybreak.feed.cards.hourlyforecast.HourlyForecastCardPresenter;
import com.weather.Weather.daybreak.feed.cards.hurricane.HurricaneCardPresenter;
import com.weather.Weather.daybreak.feed.cards.news.NewsCardPresenter;
import com.weather.Weather.daybreak.feed.cards.planningmoments.PlanningMomentsInteractor;
import com.weather.Weather.daybreak.feed.cards.planningmoments.PlanningMomentsStringProvider;
import com.weather.Weather.daybreak.feed.cards.radar.RadarCardPresenter;
import com.weather.Weather.daybreak.feed.cards.seasonal.SeasonalHubCardPresenter;
import com.weather.Weather.daybreak.feed.cards.taboola.TaboolaCardPresenter;
import com.weather.Weather.daybreak.feed.cards.todaydetails.TodayDetailsCardPresenter;
import com.weather.Weather.daybreak.feed.cards.videos.VideosCardPresenter;
import com.weather.Weather.daybreak.feed.cards.watsonmoments.allergy.WatsonMomentsAllergyCardPresenter;
import com.weather.Weather.daybreak.feed.cards.watsonmoments.flu.WatsonMomentsFluCardPresenter;
import com.weather.Weather.daybreak.feed.cards.web.WebViewCardPresenter;
import com.weather.Weather.daybreak.feed.cards.widgetactivation.WidgetActivationCardInteractor;
import com.weather.Weather.daybreak.feed.cards.widgetactivation.WidgetActivationCardStringProvider;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.inapp.PremiumHelper;
import com.weather.Weather.locations.LocationManager;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory is itself a Provider, so an instance of this class can be passed wherever a
 * Provider<CardFeedPresenter> is expected, including to other generated factories that depend on
 * the presenter.
 */
public final class CardFeedPresenter_Factory implements Factory<CardFeedPresenter> {
    /**
     * Every field is final and assigned exactly once in the constructor. Their declaration order
     * has no effect; what matters is the order in which get reads them, which follows the
     * presenter's constructor parameters.
     */
    private final Provider<AdConfigRepo> adConfigRepoProvider;
    private final Provider<AirlockManager> airlockManagerProvider;
    private final Provider<AirlockManagerInteractor> airlockManagerInteractorProvider;
    private final Provider<AirQualityCardPresenter> airQualityCardPresenterProvider;
    private final Provider<BreakingNewsCardPresenter> breakingNewsCardPresenterProvider;
    /**
     * Supplies the Context that get passes sixth. This class never creates or picks the Context;
     * it uses whatever value the bound provider returns.
     */
    private final Provider<Context> cardFeedContextProvider;
    private final Provider<CurrentConditionsCardPresenter> currentConditionsCardPresenterProvider;
    private final Provider<DailyForecastCardPresenter> dailyForecastCardPresenterProvider;
    /**
     * Filled from the constructor parameter daybreakGradientProvider, so the field and parameter
     * names differ. It holds a Provider whose value is the DaybreakGradientProvider dependency,
     * and get passes that value ninth.
     */
    private final Provider<DaybreakGradientProvider> gradientProvider;
    private final Provider<HealthActivitiesCardPresenter> healthActivitiesCardPresenterProvider;
    private final Provider<HourlyForecastCardPresenter> hourlyForecastCardPresenterProvider;
    private final Provider<HurricaneCardPresenter> hurricaneCardPresenterProvider;
    private final Provider<LocalyticsHandler> localyticsHandlerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<NewsCardPresenter> newsCardPresenterProvider;
    private final Provider<PartnerUtil> partnerUtilProvider;
    private final Provider<PlanningMomentsInteractor> planningMomentsInteractorProvider;
    /**
     * A Provider whose value is a PlanningMomentsStringProvider. newInstance receives that value
     * under the parameter name planningMomentsStrings.
     */
    private final Provider<PlanningMomentsStringProvider> planningMomentsStringProvider;
    private final Provider<PremiumHelper> premiumHelperProvider;
    private final Provider<RadarCardPresenter> radarCardPresenterProvider;
    /**
     * A Provider wrapping the SchedulerProvider dependency rather than a scheduler itself.
     * newInstance receives its value as the parameter schedulers.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SeasonalHubCardPresenter> seasonalHubCardPresenterProvider;
    private final Provider<TaboolaCardPresenter> taboolaCardPresenterProvider;
    private final Provider<TodayDetailsCardPresenter> todayDetailsCardPresenterProvider;
    private final Provider<VideosCardPresenter> videosCardPresenterProvider;
    private final Provider<WatsonMomentsAllergyCardPresenter> watsonMomentsAllergyCardPresenterProvider;
    private final Provider<WatsonMomentsFluCardPresenter> watsonMomentsFluCardPresenterProvider;
    private final Provider<WidgetActivationCardInteractor> widgetActivationCardInteractorProvider;
    /**
     * Like planningMomentsStringProvider, this field holds a Provider of a string-provider type.
     * Its value reaches newInstance as widgetActivationCardStrings.
     */
    private final Provider<WidgetActivationCardStringProvider> widgetActivationCardStringProvider;
    private final Provider<WebViewCardPresenter> webViewCardPresenterProvider;

    /**
     * Only stores references and calls no provider's get, so building the factory creates none of
     * the thirty dependencies. Nothing is checked for null here. A null provider surfaces later as
     * a NullPointerException when get reaches it.
     */
    public CardFeedPresenter_Factory(Provider<AdConfigRepo> adConfigRepoProvider, Provider<AirlockManager> airlockManagerProvider, Provider<AirlockManagerInteractor> airlockManagerInteractorProvider, Provider<AirQualityCardPresenter> airQualityCardPresenterProvider, Provider<BreakingNewsCardPresenter> breakingNewsCardPresenterProvider, Provider<Context> cardFeedContextProvider, Provider<CurrentConditionsCardPresenter> currentConditionsCardPresenterProvider, Provider<DailyForecastCardPresenter> dailyForecastCardPresenterProvider, Provider<DaybreakGradientProvider> daybreakGradientProvider, Provider<HealthActivitiesCardPresenter> healthActivitiesCardPresenterProvider, Provider<HourlyForecastCardPresenter> hourlyForecastCardPresenterProvider, Provider<HurricaneCardPresenter> hurricaneCardPresenterProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<LocationManager> locationManagerProvider, Provider<NewsCardPresenter> newsCardPresenterProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<PlanningMomentsInteractor> planningMomentsInteractorProvider, Provider<PlanningMomentsStringProvider> planningMomentsStringProvider, Provider<PremiumHelper> premiumHelperProvider, Provider<RadarCardPresenter> radarCardPresenterProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SeasonalHubCardPresenter> seasonalHubCardPresenterProvider, Provider<TaboolaCardPresenter> taboolaCardPresenterProvider, Provider<TodayDetailsCardPresenter> todayDetailsCardPresenterProvider, Provider<VideosCardPresenter> videosCardPresenterProvider, Provider<WatsonMomentsAllergyCardPresenter> watsonMomentsAllergyCardPresenterProvider, Provider<WatsonMomentsFluCardPresenter> watsonMomentsFluCardPresenterProvider, Provider<WidgetActivationCardInteractor> widgetActivationCardInteractorProvider, Provider<WidgetActivationCardStringProvider> widgetActivationCardStringProvider, Provider<WebViewCardPresenter> webViewCardPresenterProvider) {
        this.adConfigRepoProvider = adConfigRepoProvider;
        this.airlockManagerProvider = airlockManagerProvider;
        this.airlockManagerInteractorProvider = airlockManagerInteractorProvider;
        this.airQualityCardPresenterProvider = airQualityCardPresenterProvider;
        this.breakingNewsCardPresenterProvider = breakingNewsCardPresenterProvider;
        this.cardFeedContextProvider = cardFeedContextProvider;
        this.currentConditionsCardPresenterProvider = currentConditionsCardPresenterProvider;
        this.dailyForecastCardPresenterProvider = dailyForecastCardPresenterProvider;
        // This is the one assignment where the field name (gradientProvider) differs from its
        // parameter (daybreakGradientProvider). Renaming either one needs care so the two do not
        // drift apart.
        this.gradientProvider = daybreakGradientProvider;
        this.healthActivitiesCardPresenterProvider = healthActivitiesCardPresenterProvider;
        this.hourlyForecastCardPresenterProvider = hourlyForecastCardPresenterProvider;
        this.hurricaneCardPresenterProvider = hurricaneCardPresenterProvider;
        this.localyticsHandlerProvider = localyticsHandlerProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.newsCardPresenterProvider = newsCardPresenterProvider;
        this.partnerUtilProvider = partnerUtilProvider;
        this.planningMomentsInteractorProvider = planningMomentsInteractorProvider;
        this.planningMomentsStringProvider = planningMomentsStringProvider;
        this.premiumHelperProvider = premiumHelperProvider;
        this.radarCardPresenterProvider = radarCardPresenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.seasonalHubCardPresenterProvider = seasonalHubCardPresenterProvider;
        this.taboolaCardPresenterProvider = taboolaCardPresenterProvider;
        this.todayDetailsCardPresenterProvider = todayDetailsCardPresenterProvider;
        this.videosCardPresenterProvider = videosCardPresenterProvider;
        this.watsonMomentsAllergyCardPresenterProvider = watsonMomentsAllergyCardPresenterProvider;
        this.watsonMomentsFluCardPresenterProvider = watsonMomentsFluCardPresenterProvider;
        this.widgetActivationCardInteractorProvider = widgetActivationCardInteractorProvider;
        this.widgetActivationCardStringProvider = widgetActivationCardStringProvider;
        this.webViewCardPresenterProvider = webViewCardPresenterProvider;
    }

    /**
     * Resolves every dependency again on each call and builds a new CardFeedPresenter each time.
     * Nothing from an earlier call is reused unless a provider itself keeps returning the same
     * object.
     */
    @Override
    public CardFeedPresenter get() {
        // Java evaluates arguments left to right, so the providers are asked in exactly this
        // order, from adConfigRepoProvider first to webViewCardPresenterProvider thirtieth. For
        // example, if the sixth one, cardFeedContextProvider, throws, the first five values have
        // already been produced and are dropped. The remaining twenty-four providers are never
        // called and no presenter is created. Each argument's position must match the matching
        // newInstance parameter.
        return newInstance(this.adConfigRepoProvider.get(), this.airlockManagerProvider.get(), this.airlockManagerInteractorProvider.get(), this.airQualityCardPresenterProvider.get(), this.breakingNewsCardPresenterProvider.get(), this.cardFeedContextProvider.get(), this.currentConditionsCardPresenterProvider.get(), this.dailyForecastCardPresenterProvider.get(), this.gradientProvider.get(), this.healthActivitiesCardPresenterProvider.get(), this.hourlyForecastCardPresenterProvider.get(), this.hurricaneCardPresenterProvider.get(), this.localyticsHandlerProvider.get(), this.locationManagerProvider.get(), this.newsCardPresenterProvider.get(), this.partnerUtilProvider.get(), this.planningMomentsInteractorProvider.get(), this.planningMomentsStringProvider.get(), this.premiumHelperProvider.get(), this.radarCardPresenterProvider.get(), this.schedulerProvider.get(), this.seasonalHubCardPresenterProvider.get(), this.taboolaCardPresenterProvider.get(), this.todayDetailsCardPresenterProvider.get(), this.videosCardPresenterProvider.get(), this.watsonMomentsAllergyCardPresenterProvider.get(), this.watsonMomentsFluCardPresenterProvider.get(), this.widgetActivationCardInteractorProvider.get(), this.widgetActivationCardStringProvider.get(), this.webViewCardPresenterProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same thirty providers in the same order. It
     * returns a new, separate factory on every call.
     */
    public static CardFeedPresenter_Factory create(Provider<AdConfigRepo> adConfigRepoProvider, Provider<AirlockManager> airlockManagerProvider, Provider<AirlockManagerInteractor> airlockManagerInteractorProvider, Provider<AirQualityCardPresenter> airQualityCardPresenterProvider, Provider<BreakingNewsCardPresenter> breakingNewsCardPresenterProvider, Provider<Context> cardFeedContextProvider, Provider<CurrentConditionsCardPresenter> currentConditionsCardPresenterProvider, Provider<DailyForecastCardPresenter> dailyForecastCardPresenterProvider, Provider<DaybreakGradientProvider> daybreakGradientProvider, Provider<HealthActivitiesCardPresenter> healthActivitiesCardPresenterProvider, Provider<HourlyForecastCardPresenter> hourlyForecastCardPresenterProvider, Provider<HurricaneCardPresenter> hurricaneCardPresenterProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<LocationManager> locationManagerProvider, Provider<NewsCardPresenter> newsCardPresenterProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<PlanningMomentsInteractor> planningMomentsInteractorProvider, Provider<PlanningMomentsStringProvider> planningMomentsStringProvider, Provider<PremiumHelper> premiumHelperProvider, Provider<RadarCardPresenter> radarCardPresenterProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SeasonalHubCardPresenter> seasonalHubCardPresenterProvider, Provider<TaboolaCardPresenter> taboolaCardPresenterProvider, Provider<TodayDetailsCardPresenter> todayDetailsCardPresenterProvider, Provider<VideosCardPresenter> videosCardPresenterProvider, Provider<WatsonMomentsAllergyCardPresenter> watsonMomentsAllergyCardPresenterProvider, Provider<WatsonMomentsFluCardPresenter> watsonMomentsFluCardPresenterProvider, Provider<WidgetActivationCardInteractor> widgetActivationCardInteractorProvider, Provider<WidgetActivationCardStringProvider> widgetActivationCardStringProvider, Provider<WebViewCardPresenter> webViewCardPresenterProvider) {
        // Forwards each provider unchanged and in the same position. The ninth,
        // daybreakGradientProvider, ends up in the field gradientProvider.
        return new CardFeedPresenter_Factory(adConfigRepoProvider, airlockManagerProvider, airlockManagerInteractorProvider, airQualityCardPresenterProvider, breakingNewsCardPresenterProvider, cardFeedContextProvider, currentConditionsCardPresenterProvider, dailyForecastCardPresenterProvider, daybreakGradientProvider, healthActivitiesCardPresenterProvider, hourlyForecastCardPresenterProvider, hurricaneCardPresenterProvider, localyticsHandlerProvider, locationManagerProvider, newsCardPresenterProvider, partnerUtilProvider, planningMomentsInteractorProvider, planningMomentsStringProvider, premiumHelperProvider, radarCardPresenterProvider, schedulerProvider, seasonalHubCardPresenterProvider, taboolaCardPresenterProvider, todayDetailsCardPresenterProvider, videosCardPresenterProvider, watsonMomentsAllergyCardPresenterProvider, watsonMomentsFluCardPresenterProvider, widgetActivationCardInteractorProvider, widgetActivationCardStringProvider, webViewCardPresenterProvider);
    }

    /**
     * Skips the providers entirely: takes thirty already-resolved values and passes them
     * unchanged, in the same positions, to the CardFeedPresenter constructor. get also builds its
     * presenter through this method, so it is the single place in this class where construction
     * happens.
     */
    public static CardFeedPresenter newInstance(AdConfigRepo adConfigRepo, AirlockManager airlockManager, AirlockManagerInteractor airlockManagerInteractor, AirQualityCardPresenter airQualityCardPresenter, BreakingNewsCardPresenter breakingNewsCardPresenter, Context cardFeedContext, CurrentConditionsCardPresenter currentConditionsCardPresenter, DailyForecastCardPresenter dailyForecastCardPresenter, DaybreakGradientProvider daybreakGradientProvider, HealthActivitiesCardPresenter healthActivitiesCardPresenter, HourlyForecastCardPresenter hourlyForecastCardPresenter, HurricaneCardPresenter hurricaneCardPresenter, LocalyticsHandler localyticsHandler, LocationManager locationManager, NewsCardPresenter newsCardPresenter, PartnerUtil partnerUtil, PlanningMomentsInteractor planningMomentsInteractor, PlanningMomentsStringProvider planningMomentsStrings, PremiumHelper premiumHelper, RadarCardPresenter radarCardPresenter, SchedulerProvider schedulers, SeasonalHubCardPresenter seasonalHubCardPresenter, TaboolaCardPresenter taboolaCardPresenter, TodayDetailsCardPresenter todayDetailsCardPresenter, VideosCardPresenter videosCardPresenter, WatsonMomentsAllergyCardPresenter watsonMomentsAllergyCardPresenter, WatsonMomentsFluCardPresenter watsonMomentsFluCardPresenter, WidgetActivationCardInteractor widgetActivationCardInteractor, WidgetActivationCardStringProvider widgetActivationCardStrings, WebViewCardPresenter webViewCardPresenter) {
        // This argument order is the contract with CardFeedPresenter's constructor. Adding,
        // removing or reordering a dependency means updating the fields, constructor, create, get
        // and this call together, keeping every position aligned.
        return new CardFeedPresenter(adConfigRepo, airlockManager, airlockManagerInteractor, airQualityCardPresenter, breakingNewsCardPresenter, cardFeedContext, currentConditionsCardPresenter, dailyForecastCardPresenter, daybreakGradientProvider, healthActivitiesCardPresenter, hourlyForecastCardPresenter, hurricaneCardPresenter, localyticsHandler, locationManager, newsCardPresenter, partnerUtil, planningMomentsInteractor, planningMomentsStrings, premiumHelper, radarCardPresenter, schedulers, seasonalHubCardPresenter, taboolaCardPresenter, todayDetailsCardPresenter, videosCardPresenter, watsonMomentsAllergyCardPresenter, watsonMomentsFluCardPresenter, widgetActivationCardInteractor, widgetActivationCardStrings, webViewCardPresenter);
    }
}
