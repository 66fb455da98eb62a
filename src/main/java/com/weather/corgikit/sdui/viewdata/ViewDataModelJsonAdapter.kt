/*
 * Converts between a JSON object and ViewDataModel, whose 55 properties are each a list of one
 * view-data element type stored under a fixed JSON key. The constructor asks the supplied Moshi
 * for one list adapter per key. fromJson matches each incoming key against a single Options table
 * by index and hands the value to the matching list adapter. It records every property it reads by
 * clearing one bit in two Int masks. If every bit ends up cleared it calls the primary constructor
 * directly; otherwise it calls a reflective default-argument constructor, found once and cached,
 * which fills unread properties with their defaults. toJson writes all 55 keys back in the same
 * fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, an instance keeps no state between calls, so one instance can
 * serve any number of reads and writes. All 55 list adapters are requested from Moshi in the
 * property initializers, so building this adapter fails at once if Moshi cannot supply an adapter
 * for any of the list types.
 */
class ViewDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ViewDataModel>() {
    @Volatile
    private var constructorRef: Constructor<ViewDataModel>? = null

    /**
     * Index order here is the contract for fromJson. selectName returns the position of the
     * matched key, and position i is handled by branch i. Branches 0-31 clear bit i of mask0, and
     * branches 32-54 clear bit i-32 of mask1. Inserting a key anywhere but the end shifts every
     * later index, branch and bit, so all of them must move together. Keys match only by exact,
     * case-sensitive name. "unknown" is an ordinary key at index 54, not a catch-all for names
     * that match nothing.
     */
    private val options = JsonReader.Options.of(
        "FifteenDayDailyForecast",
        "HistoricalDailyForecast",
        "HourlyForecast360",
        "HistoricalHourlyForecast",
        "DynamicSubtabs",
        "CurrentObservations",
        "FifteenDayDrySkin",
        "HeadlineAlerts",
        "NWSAlert",
        "WWIR",
        "AlertDetails",
        "MyPlaces",
        "FiveDayPollenIndex",
        "FifteenMinuteForecast",
        "CognitiveHealthForecast",
        "FiveDayCognitiveHealthForecast",
        "FifteenDayIntradayForcast",
        "FiveDayBreathingIndex",
        "ContentMedia",
        "PersonalizedAssets",
        "SmartContent",
        "MostRecentHistoricalFluForecast",
        "PrecipChart",
        "HourlySunburn",
        "GenericDayBreathingIndex",
        "HourlyDrySkin",
        "AirQualityHourlyForecast",
        "Astronomy",
        "HeaderGreetings",
        "Insights",
        "PollenObs",
        "HealthRiskLevel",
        "TropicalBentoCard",
        "VideoContent",
        "VideoSnapshot",
        "Article",
        "TidesUpcomingForecast",
        "StargazingHourlyForecast",
        "MosquitoIndex",
        "AirportWeatherFifteenDaysHourlyForecast",
        "FluTypeBreakdown",
        "CurrentAirportDelays",
        "Turbulence",
        "SevereAlerts",
        "ProbabilisticSnowfallForecast",
        "Routines",
        "ForYou",
        "GolfDaypartIndex",
        "ContentSyndicationCarousel",
        "ContentBanners",
        "PollenForecastDaily",
        "PollenForecastHourly",
        "HistoricalPollenAverages",
        "EasterEggBackgroundVideo",
        "unknown",
    )

    /**
     * Each adapter field pairs one JSON key with List of its element class.
     * Types.newParameterizedType builds List<X> as a java Type, which carries no Kotlin
     * nullability. The '?' marks in the type argument therefore only shape the static type seen
     * here, not what the adapter reads. The empty set means no qualifier annotations. The last
     * argument is the property name Moshi uses when it reports that it cannot build an adapter.
     * This field serves index 0.
     */
    private val listOfNullableDailyForecastViewDataAdapter =
        moshi.adapter<List<DailyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, DailyForecastViewData::class.java),
            emptySet(),
            "FifteenDayDailyForecast",
        )

    /**
     * Serves index 1 and mask0 bit 1. Like every adapter field, it is created once per instance
     * and reused by both fromJson and toJson.
     */
    private val listOfNullableHistoricalDailyForecastViewDataAdapter =
        moshi.adapter<List<HistoricalDailyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, HistoricalDailyForecastViewData::class.java),
            emptySet(),
            "HistoricalDailyForecast",
        )

    /**
     * The key "HourlyForecast360" keeps its digits as part of the name and maps to
     * HourlyForecastViewData elements at index 2.
     */
    private val listOfNullableHourlyForecastViewDataAdapter =
        moshi.adapter<List<HourlyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, HourlyForecastViewData::class.java),
            emptySet(),
            "HourlyForecast360",
        )

    private val listOfNullableHistoricalHourlyForecastViewDataAdapter =
        moshi.adapter<List<HistoricalHourlyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, HistoricalHourlyForecastViewData::class.java),
            emptySet(),
            "HistoricalHourlyForecast",
        )

    /**
     * Serves index 4 ("DynamicSubtabs") and mask0 bit 4.
     */
    private val listOfNullableDynamicSubtabsViewDataAdapter =
        moshi.adapter<List<DynamicSubtabsViewData?>?>(
            Types.newParameterizedType(List::class.java, DynamicSubtabsViewData::class.java),
            emptySet(),
            "DynamicSubtabs",
        )

    private val listOfNullableCurrentObservationsViewDataAdapter =
        moshi.adapter<List<CurrentObservationsViewData?>?>(
            Types.newParameterizedType(List::class.java, CurrentObservationsViewData::class.java),
            emptySet(),
            "CurrentObservations",
        )

    private val listOfNullableFifteenDayDrySkinViewDataAdapter =
        moshi.adapter<List<FifteenDayDrySkinViewData?>?>(
            Types.newParameterizedType(List::class.java, FifteenDayDrySkinViewData::class.java),
            emptySet(),
            "FifteenDayDrySkin",
        )

    private val listOfNullableHeadlineAlertsViewDataAdapter =
        moshi.adapter<List<HeadlineAlertsViewData?>?>(
            Types.newParameterizedType(List::class.java, HeadlineAlertsViewData::class.java),
            emptySet(),
            "HeadlineAlerts",
        )

    /**
     * The key "NWSAlert" maps to GovernmentIssuedAlertViewData elements, so the JSON name and the
     * element class name differ. The key string, not the class name, is what must match the
     * incoming JSON. This field serves index 8.
     */
    private val listOfNullableGovernmentIssuedAlertViewDataAdapter =
        moshi.adapter<List<GovernmentIssuedAlertViewData?>?>(
            Types.newParameterizedType(List::class.java, GovernmentIssuedAlertViewData::class.java),
            emptySet(),
            "NWSAlert",
        )

    /**
     * The key "WWIR" feeds WhenWillItRainViewData elements at index 9. As with "NWSAlert", the key
     * string is matched exactly as written and is not derived from the class name.
     */
    private val listOfNullableWhenWillItRainViewDataAdapter =
        moshi.adapter<List<WhenWillItRainViewData?>?>(
            Types.newParameterizedType(List::class.java, WhenWillItRainViewData::class.java),
            emptySet(),
            "WWIR",
        )

    private val listOfNullableAlertDetailsViewDataAdapter =
        moshi.adapter<List<AlertDetailsViewData?>?>(
            Types.newParameterizedType(List::class.java, AlertDetailsViewData::class.java),
            emptySet(),
            "AlertDetails",
        )

    /**
     * The key "MyPlaces" maps to the MyPlacesViewDataViewData element class at index 11.
     */
    private val listOfNullableMyPlacesViewDataViewDataAdapter =
        moshi.adapter<List<MyPlacesViewDataViewData?>?>(
            Types.newParameterizedType(List::class.java, MyPlacesViewDataViewData::class.java),
            emptySet(),
            "MyPlaces",
        )

    private val listOfNullableFiveDayPollenIndexViewDataAdapter =
        moshi.adapter<List<FiveDayPollenIndexViewData?>?>(
            Types.newParameterizedType(List::class.java, FiveDayPollenIndexViewData::class.java),
            emptySet(),
            "FiveDayPollenIndex",
        )

    /**
     * Serves index 13 ("FifteenMinuteForecast") and mask0 bit 13.
     */
    private val listOfNullableFifteenMinuteForecastViewDataAdapter =
        moshi.adapter<List<FifteenMinuteForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, FifteenMinuteForecastViewData::class.java),
            emptySet(),
            "FifteenMinuteForecast",
        )

    private val listOfNullableCognitiveHealthForecastViewDataAdapter =
        moshi.adapter<List<CognitiveHealthForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, CognitiveHealthForecastViewData::class.java),
            emptySet(),
            "CognitiveHealthForecast",
        )

    private val listOfNullableFiveDayCognitiveHealthForecastViewDataAdapter =
        moshi.adapter<List<FiveDayCognitiveHealthForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, FiveDayCognitiveHealthForecastViewData::class.java),
            emptySet(),
            "FiveDayCognitiveHealthForecast",
        )

    /**
     * Serves index 16. Incoming JSON matches only if its key is spelled exactly like the string
     * given here and in options.
     */
    private val listOfNullableFifteenDayIntradayForcastViewDataAdapter =
        moshi.adapter<List<FifteenDayIntradayForcastViewData?>?>(
            Types.newParameterizedType(List::class.java, FifteenDayIntradayForcastViewData::class.java),
            emptySet(),
            "FifteenDayIntradayForcast",
        )

    private val listOfNullableFiveDayBreathingIndexViewDataAdapter =
        moshi.adapter<List<FiveDayBreathingIndexViewData?>?>(
            Types.newParameterizedType(List::class.java, FiveDayBreathingIndexViewData::class.java),
            emptySet(),
            "FiveDayBreathingIndex",
        )

    private val listOfNullableContentMediaViewDataAdapter =
        moshi.adapter<List<ContentMediaViewData?>?>(
            Types.newParameterizedType(List::class.java, ContentMediaViewData::class.java),
            emptySet(),
            "ContentMedia",
        )

    private val listOfNullablePersonalizedAssetsViewDataAdapter =
        moshi.adapter<List<PersonalizedAssetsViewData?>?>(
            Types.newParameterizedType(List::class.java, PersonalizedAssetsViewData::class.java),
            emptySet(),
            "PersonalizedAssets",
        )

    private val listOfNullableSmartContentViewDataAdapter =
        moshi.adapter<List<SmartContentViewData?>?>(
            Types.newParameterizedType(List::class.java, SmartContentViewData::class.java),
            emptySet(),
            "SmartContent",
        )

    /**
     * The key "MostRecentHistoricalFluForecast" maps to HistoricalFluForecastViewData elements at
     * index 21.
     */
    private val listOfNullableHistoricalFluForecastViewDataAdapter =
        moshi.adapter<List<HistoricalFluForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, HistoricalFluForecastViewData::class.java),
            emptySet(),
            "MostRecentHistoricalFluForecast",
        )

    private val listOfNullablePrecipChartViewDataAdapter =
        moshi.adapter<List<PrecipChartViewData?>?>(
            Types.newParameterizedType(List::class.java, PrecipChartViewData::class.java),
            emptySet(),
            "PrecipChart",
        )

    /**
     * The key "HourlySunburn" maps to SunburnChartViewData elements at index 23.
     */
    private val listOfNullableSunburnChartViewDataAdapter =
        moshi.adapter<List<SunburnChartViewData?>?>(
            Types.newParameterizedType(List::class.java, SunburnChartViewData::class.java),
            emptySet(),
            "HourlySunburn",
        )

    private val listOfNullableGenericDayBreathingIndexViewDataAdapter =
        moshi.adapter<List<GenericDayBreathingIndexViewData?>?>(
            Types.newParameterizedType(List::class.java, GenericDayBreathingIndexViewData::class.java),
            emptySet(),
            "GenericDayBreathingIndex",
        )

    /**
     * The key "HourlyDrySkin" maps to DrySkinChartViewData elements at index 25. It is a different
     * property from "FifteenDayDrySkin" at index 6.
     */
    private val listOfNullableDrySkinChartViewDataAdapter =
        moshi.adapter<List<DrySkinChartViewData?>?>(
            Types.newParameterizedType(List::class.java, DrySkinChartViewData::class.java),
            emptySet(),
            "HourlyDrySkin",
        )

    private val listOfNullableAirQualityHourlyForecastViewDataAdapter =
        moshi.adapter<List<AirQualityHourlyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, AirQualityHourlyForecastViewData::class.java),
            emptySet(),
            "AirQualityHourlyForecast",
        )

    /**
     * Serves index 27 ("Astronomy"), the last single-word key tracked by mask0.
     */
    private val listOfNullableAstronomyViewDataAdapter =
        moshi.adapter<List<AstronomyViewData?>?>(
            Types.newParameterizedType(List::class.java, AstronomyViewData::class.java),
            emptySet(),
            "Astronomy",
        )

    private val listOfNullableHeaderGreetingsViewDataAdapter =
        moshi.adapter<List<HeaderGreetingsViewData?>?>(
            Types.newParameterizedType(List::class.java, HeaderGreetingsViewData::class.java),
            emptySet(),
            "HeaderGreetings",
        )

    private val listOfNullableInsightsViewDataAdapter =
        moshi.adapter<List<InsightsViewData?>?>(
            Types.newParameterizedType(List::class.java, InsightsViewData::class.java),
            emptySet(),
            "Insights",
        )

    /**
     * The key "PollenObs" maps to PollenObservationsViewData elements at index 30.
     */
    private val listOfNullablePollenObservationsViewDataAdapter =
        moshi.adapter<List<PollenObservationsViewData?>?>(
            Types.newParameterizedType(List::class.java, PollenObservationsViewData::class.java),
            emptySet(),
            "PollenObs",
        )

    /**
     * Serves index 31, the last property tracked by mask0, which therefore uses its sign bit.
     */
    private val listOfNullableHealthRiskLevelViewDataAdapter =
        moshi.adapter<List<HealthRiskLevelViewData?>?>(
            Types.newParameterizedType(List::class.java, HealthRiskLevelViewData::class.java),
            emptySet(),
            "HealthRiskLevel",
        )

    /**
     * Serves index 32, the first property tracked by mask1, at bit 0.
     */
    private val listOfNullableTropicalBentoCardViewDataAdapter =
        moshi.adapter<List<TropicalBentoCardViewData?>?>(
            Types.newParameterizedType(List::class.java, TropicalBentoCardViewData::class.java),
            emptySet(),
            "TropicalBentoCard",
        )

    private val listOfNullableVideoContentViewDataAdapter =
        moshi.adapter<List<VideoContentViewData?>?>(
            Types.newParameterizedType(List::class.java, VideoContentViewData::class.java),
            emptySet(),
            "VideoContent",
        )

    private val listOfNullableVideoSnapshotViewDataAdapter =
        moshi.adapter<List<VideoSnapshotViewData?>?>(
            Types.newParameterizedType(List::class.java, VideoSnapshotViewData::class.java),
            emptySet(),
            "VideoSnapshot",
        )

    private val listOfNullableArticleViewDataAdapter =
        moshi.adapter<List<ArticleViewData?>?>(
            Types.newParameterizedType(List::class.java, ArticleViewData::class.java),
            emptySet(),
            "Article",
        )

    private val listOfNullableTidesUpcomingForecastViewDataAdapter =
        moshi.adapter<List<TidesUpcomingForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, TidesUpcomingForecastViewData::class.java),
            emptySet(),
            "TidesUpcomingForecast",
        )

    private val listOfNullableStargazingHourlyForecastViewDataAdapter =
        moshi.adapter<List<StargazingHourlyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, StargazingHourlyForecastViewData::class.java),
            emptySet(),
            "StargazingHourlyForecast",
        )
    /**
     * The key "MosquitoIndex" maps to DailyMosquitoViewData elements at index 38, which is mask1
     * bit 6.
     */
    private val listOfNullableDailyMosquitoViewDataAdapter =
        moshi.adapter<List<DailyMosquitoViewData?>?>(
            Types.newParameterizedType(List::class.java, DailyMosquitoViewData::class.java),
            emptySet(),
            "MosquitoIndex",
        )

    /**
     * The key "AirportWeatherFifteenDaysHourlyForecast" maps to
     * FifteenDayAirportWeatherHourlyForecastViewData elements at index 39, which is mask1 bit 7.
     */
    private val listOfNullableFifteenDayAirportWeatherHourlyForecastViewDataAdapter =
        moshi.adapter<List<FifteenDayAirportWeatherHourlyForecastViewData?>?>(
            Types.newParameterizedType(List::class.java, FifteenDayAirportWeatherHourlyForecastViewData::class.java),
            emptySet(),
            "AirportWeatherFifteenDaysHourlyForecast",
        )

    private val listOfNullableFluTypeBreakdownViewDataAdapter =
        moshi.adapter<List<FluTypeBreakdownViewData?>?>(
            Types.newParameterizedType(List::class.java, FluTypeBreakdownViewData::class.java),
            emptySet(),
            "FluTypeBreakdown",
        )

    private val listOfNullableCurrentAirportDelaysViewDataAdapter =
        moshi.adapter<List<CurrentAirportDelaysViewData?>?>(
            Types.newParameterizedType(List::class.java, CurrentAirportDelaysViewData::class.java),
            emptySet(),
            "CurrentAirportDelays",
        )

    private val listOfNullableTurbulenceViewDataAdapter =
        moshi.adapter<List<TurbulenceViewData?>?>(
            Types.newParameterizedType(List::class.java, TurbulenceViewData::class.java),
            emptySet(),
            "Turbulence",
        )

    /**
     * Unlike most fields, the type argument declares non-null elements. The Type passed to Moshi
     * has the same shape as for the nullable-element lists, so only the Kotlin static type
     * differs. This field serves index 43.
     */
    private val listOfSevereAlertsViewDataAdapter =
        moshi.adapter<List<SevereAlertsViewData>?>(
            Types.newParameterizedType(List::class.java, SevereAlertsViewData::class.java),
            emptySet(),
            "SevereAlerts",
        )

    /**
     * Also declares non-null elements, matching the local and property of the same name. It serves
     * index 44, which is mask1 bit 12.
     */
    private val listOfProbabilisticSnowfallForecastViewDataAdapter =
        moshi.adapter<List<ProbabilisticSnowfallForecastViewData>?>(
            Types.newParameterizedType(List::class.java, ProbabilisticSnowfallForecastViewData::class.java),
            emptySet(),
            "ProbabilisticSnowfallForecast",
        )

    private val listOfNullableRoutinesViewDataAdapter =
        moshi.adapter<List<RoutinesViewData?>?>(
            Types.newParameterizedType(List::class.java, RoutinesViewData::class.java),
            emptySet(),
            "Routines",
        )

    private val listOfNullableForYouViewDataAdapter =
        moshi.adapter<List<ForYouViewData?>?>(
            Types.newParameterizedType(List::class.java, ForYouViewData::class.java),
            emptySet(),
            "ForYou",
        )

    private val listOfNullableGolfDaypartIndexViewDataAdapter =
        moshi.adapter<List<GolfDaypartIndexViewData?>?>(
            Types.newParameterizedType(List::class.java, GolfDaypartIndexViewData::class.java),
            emptySet(),
            "GolfDaypartIndex",
        )

    private val listOfNullableContentSyndicationCarouselViewDataAdapter =
        moshi.adapter<List<ContentSyndicationCarouselViewData?>?>(
            Types.newParameterizedType(List::class.java, ContentSyndicationCarouselViewData::class.java),
            emptySet(),
            "ContentSyndicationCarousel",
        )

    /**
     * The key "ContentBanners" is plural, while its element class is ContentBannerViewData. It
     * serves index 49.
     */
    private val listOfNullableContentBannerViewDataAdapter =
        moshi.adapter<List<ContentBannerViewData?>?>(
            Types.newParameterizedType(List::class.java, ContentBannerViewData::class.java),
            emptySet(),
            "ContentBanners",
        )

    private val listOfNullablePollenForecastDailyViewDataAdapter =
        moshi.adapter<List<PollenForecastDailyViewData?>?>(
            Types.newParameterizedType(List::class.java, PollenForecastDailyViewData::class.java),
            emptySet(),
            "PollenForecastDaily",
        )

    private val listOfNullablePollenForecastHourlyViewDataAdapter =
        moshi.adapter<List<PollenForecastHourlyViewData?>?>(
            Types.newParameterizedType(List::class.java, PollenForecastHourlyViewData::class.java),
            emptySet(),
            "PollenForecastHourly",
        )

    private val listOfNullableHistoricalPollenAveragesViewDataAdapter =
        moshi.adapter<List<HistoricalPollenAveragesViewData?>?>(
            Types.newParameterizedType(List::class.java, HistoricalPollenAveragesViewData::class.java),
            emptySet(),
            "HistoricalPollenAverages",
        )

    /**
     * Serves index 53, the second-to-last property, at mask1 bit 21.
     */
    private val listOfNullableEasterEggBackgroundVideoViewDataAdapter =
        moshi.adapter<List<EasterEggBackgroundVideoViewData?>?>(
            Types.newParameterizedType(List::class.java, EasterEggBackgroundVideoViewData::class.java),
            emptySet(),
            "EasterEggBackgroundVideo",
        )

    /**
     * Serves the literal key "unknown" at index 54, mask1 bit 22, with non-null element type. JSON
     * keys that match no entry in options never reach this adapter.
     */
    private val listOfUnknownViewDataViewDataAdapter =
        moshi.adapter<List<UnknownViewDataViewData>?>(
            Types.newParameterizedType(List::class.java, UnknownViewDataViewData::class.java),
            emptySet(),
            "unknown",
        )

    /**
     * Reads one JSON object into a ViewDataModel. The reader must be positioned at the start of an
     * object. Keys may arrive in any order and in any subset. Unmatched keys are skipped, and a
     * JSON null for a known key throws. A key repeated within the object keeps its last value.
     * When all 55 keys were seen, the result comes from the primary constructor; otherwise it
     * comes from the cached default-argument constructor. An empty object {} leaves both masks at
     * -1, so every property takes its default.
     */
    override fun fromJson(reader: JsonReader): ViewDataModel {
        // A null in these locals means "not read". Every branch either stores a non-null list or
        // throws, so a null still present after the loop always means the key was absent.
        var fifteenDayDailyForecast: List<DailyForecastViewData?>? = null
        var historicalDailyForecast: List<HistoricalDailyForecastViewData?>? = null
        var hourlyForecast360: List<HourlyForecastViewData?>? = null
        var historicalHourlyForecast: List<HistoricalHourlyForecastViewData?>? = null
        var dynamicSubtabs: List<DynamicSubtabsViewData?>? = null
        var currentObservations: List<CurrentObservationsViewData?>? = null
        var fifteenDayDrySkin: List<FifteenDayDrySkinViewData?>? = null
        var headlineAlerts: List<HeadlineAlertsViewData?>? = null
        var nwsAlert: List<GovernmentIssuedAlertViewData?>? = null
        var wwir: List<WhenWillItRainViewData?>? = null
        var alertDetails: List<AlertDetailsViewData?>? = null
        var myPlaces: List<MyPlacesViewDataViewData?>? = null
        var fiveDayPollenIndex: List<FiveDayPollenIndexViewData?>? = null
        var fifteenMinuteForecast: List<FifteenMinuteForecastViewData?>? = null
        var cognitiveHealthForecast: List<CognitiveHealthForecastViewData?>? = null
        var fiveDayCognitiveHealthForecast: List<FiveDayCognitiveHealthForecastViewData?>? = null
        var fifteenDayIntradayForcast: List<FifteenDayIntradayForcastViewData?>? = null
        var fiveDayBreathingIndex: List<FiveDayBreathingIndexViewData?>? = null
        var contentMedia: List<ContentMediaViewData?>? = null
        var personalizedAssets: List<PersonalizedAssetsViewData?>? = null
        var smartContent: List<SmartContentViewData?>? = null
        var mostRecentHistoricalFluForecast: List<HistoricalFluForecastViewData?>? = null
        var precipChart: List<PrecipChartViewData?>? = null
        var hourlySunburn: List<SunburnChartViewData?>? = null
        var genericDayBreathingIndex: List<GenericDayBreathingIndexViewData?>? = null
        var hourlyDrySkin: List<DrySkinChartViewData?>? = null
        var airQualityHourlyForecast: List<AirQualityHourlyForecastViewData?>? = null
        var astronomy: List<AstronomyViewData?>? = null
        var headerGreetings: List<HeaderGreetingsViewData?>? = null
        var insights: List<InsightsViewData?>? = null
        var pollenObs: List<PollenObservationsViewData?>? = null
        var healthRiskLevel: List<HealthRiskLevelViewData?>? = null
        var tropicalBentoCard: List<TropicalBentoCardViewData?>? = null
        var videoContent: List<VideoContentViewData?>? = null
        var videoSnapshot: List<VideoSnapshotViewData?>? = null
        var article: List<ArticleViewData?>? = null
        var tidesUpcomingForecast: List<TidesUpcomingForecastViewData?>? = null
        var stargazingHourlyForecast: List<StargazingHourlyForecastViewData?>? = null
        var mosquitoIndex: List<DailyMosquitoViewData?>? = null
        var airportWeatherFifteenDaysHourlyForecast:
            List<FifteenDayAirportWeatherHourlyForecastViewData?>? = null
        var fluTypeBreakdown: List<FluTypeBreakdownViewData?>? = null
        var currentAirportDelays: List<CurrentAirportDelaysViewData?>? = null
        var turbulence: List<TurbulenceViewData?>? = null
        // This local, probabilisticSnowfallForecast and unknown hold lists with non-null element
        // types, unlike the other 52 locals.
        var severeAlerts: List<SevereAlertsViewData>? = null
        var probabilisticSnowfallForecast: List<ProbabilisticSnowfallForecastViewData>? = null
        var routines: List<RoutinesViewData?>? = null
        var forYou: List<ForYouViewData?>? = null
        var golfDaypartIndex: List<GolfDaypartIndexViewData?>? = null
        var contentSyndicationCarousel: List<ContentSyndicationCarouselViewData?>? = null
        var contentBanners: List<ContentBannerViewData?>? = null
        var pollenForecastDaily: List<PollenForecastDailyViewData?>? = null
        var pollenForecastHourly: List<PollenForecastHourlyViewData?>? = null
        var historicalPollenAverages: List<HistoricalPollenAveragesViewData?>? = null
        var easterEggBackgroundVideo: List<EasterEggBackgroundVideoViewData?>? = null
        var unknown: List<UnknownViewDataViewData>? = null
        // A cleared bit marks a property that was read; mask0 covers properties 0-31, mask1 properties 32-54.
        var mask0 = -1
        // Starting at -1 sets all 32 bits, but only 23 bits of mask1 are ever cleared. Bits 23-31
        // therefore stay set, which is why the all-read test compares mask1 with 0xff800000 rather
        // than with 0.
        var mask1 = -1
        // Throws if the next token is not the start of an object, so a top-level array, string or
        // null never reaches the loop.
        reader.beginObject()
        // Runs until the object's closing brace. Each pass must consume exactly one name and its
        // value so that the next selectName starts on a name.
        while (reader.hasNext()) {
            // Compares the next name with the options table. On a match it consumes the name and
            // returns its index; on no match it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName did not consume the name, so it must be skipped before its value.
                    // skipValue then drops the whole value, however deeply nested. For example,
                    // {"Foo":[1,2]} passes through here and changes no local and no mask bit. If
                    // the reader was set to fail on unknown names, skipValue throws instead.
                    reader.skipName()
                    reader.skipValue()
                }

                // Branch for index 0. The list adapter reads the whole array. If it returns null
                // for a JSON null, unexpectedNull builds an exception naming the property, the
                // JSON key and the reader path, and that exception is thrown. An empty array [] is
                // accepted as an empty list and still counts as read.
                0 -> {
                    fifteenDayDailyForecast =
                        listOfNullableDailyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("FifteenDayDailyForecast", "FifteenDayDailyForecast", reader)
                    // (1 shl 0).inv() is 0xFFFFFFFE, so the AND clears only bit 0. For example,
                    // reading index 0 and then index 9 takes mask0 from -1 to 0xFFFFFFFE and then
                    // to 0xFFFFFDFE. Clearing a bit twice changes nothing, so a duplicate key
                    // leaves the mask as it was while the local takes the later list.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    historicalDailyForecast =
                        listOfNullableHistoricalDailyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HistoricalDailyForecast", "HistoricalDailyForecast", reader)
                    // Every branch up to index 31 repeats this pattern, using its own index as the
                    // bit number in mask0.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    hourlyForecast360 =
                        listOfNullableHourlyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HourlyForecast360", "HourlyForecast360", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    historicalHourlyForecast =
                        listOfNullableHistoricalHourlyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HistoricalHourlyForecast", "HistoricalHourlyForecast", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    dynamicSubtabs =
                        listOfNullableDynamicSubtabsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("DynamicSubtabs", "DynamicSubtabs", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    currentObservations =
                        listOfNullableCurrentObservationsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("CurrentObservations", "CurrentObservations", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    fifteenDayDrySkin =
                        listOfNullableFifteenDayDrySkinViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("FifteenDayDrySkin", "FifteenDayDrySkin", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    headlineAlerts =
                        listOfNullableHeadlineAlertsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HeadlineAlerts", "HeadlineAlerts", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                // Index 8: the "NWSAlert" value is stored in nwsAlert, and bit 8 is cleared.
                8 -> {
                    nwsAlert =
                        listOfNullableGovernmentIssuedAlertViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("NWSAlert", "NWSAlert", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    wwir =
                        listOfNullableWhenWillItRainViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("WWIR", "WWIR", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    alertDetails =
                        listOfNullableAlertDetailsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("AlertDetails", "AlertDetails", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                // Index 11: the "MyPlaces" value is stored in myPlaces, and bit 11 is cleared.
                11 -> {
                    myPlaces =
                        listOfNullableMyPlacesViewDataViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("MyPlaces", "MyPlaces", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    fiveDayPollenIndex =
                        listOfNullableFiveDayPollenIndexViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("FiveDayPollenIndex", "FiveDayPollenIndex", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    fifteenMinuteForecast =
                        listOfNullableFifteenMinuteForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("FifteenMinuteForecast", "FifteenMinuteForecast", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    cognitiveHealthForecast =
                        listOfNullableCognitiveHealthForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("CognitiveHealthForecast", "CognitiveHealthForecast", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    fiveDayCognitiveHealthForecast =
                        listOfNullableFiveDayCognitiveHealthForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "FiveDayCognitiveHealthForecast",
                                "FiveDayCognitiveHealthForecast",
                                reader,
                            )
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    fifteenDayIntradayForcast =
                        listOfNullableFifteenDayIntradayForcastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "FifteenDayIntradayForcast",
                                "FifteenDayIntradayForcast",
                                reader,
                            )
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    fiveDayBreathingIndex =
                        listOfNullableFiveDayBreathingIndexViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("FiveDayBreathingIndex", "FiveDayBreathingIndex", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    contentMedia =
                        listOfNullableContentMediaViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("ContentMedia", "ContentMedia", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> {
                    personalizedAssets =
                        listOfNullablePersonalizedAssetsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("PersonalizedAssets", "PersonalizedAssets", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }

                20 -> {
                    smartContent =
                        listOfNullableSmartContentViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("SmartContent", "SmartContent", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }

                // Index 21. The unexpectedNull call is only spread over several lines; it takes
                // the same three arguments as every other branch.
                21 -> {
                    mostRecentHistoricalFluForecast =
                        listOfNullableHistoricalFluForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "MostRecentHistoricalFluForecast",
                                "MostRecentHistoricalFluForecast",
                                reader,
                            )
                    mask0 = mask0 and (1 shl 21).inv()
                }

                22 -> {
                    precipChart =
                        listOfNullablePrecipChartViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("PrecipChart", "PrecipChart", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }

                // Index 23: the "HourlySunburn" value is stored in hourlySunburn, and bit 23 is
                // cleared.
                23 -> {
                    hourlySunburn =
                        listOfNullableSunburnChartViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HourlySunburn", "HourlySunburn", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }

                24 -> {
                    genericDayBreathingIndex =
                        listOfNullableGenericDayBreathingIndexViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("GenericDayBreathingIndex", "GenericDayBreathingIndex", reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }

                25 -> {
                    hourlyDrySkin =
                        listOfNullableDrySkinChartViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HourlyDrySkin", "HourlyDrySkin", reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }

                26 -> {
                    airQualityHourlyForecast =
                        listOfNullableAirQualityHourlyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "AirQualityHourlyForecast",
                                "AirQualityHourlyForecast",
                                reader,
                            )
                    mask0 = mask0 and (1 shl 26).inv()
                }

                27 -> {
                    astronomy =
                        listOfNullableAstronomyViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("Astronomy", "Astronomy", reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }

                28 -> {
                    headerGreetings =
                        listOfNullableHeaderGreetingsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HeaderGreetings", "HeaderGreetings", reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }

                29 -> {
                    insights =
                        listOfNullableInsightsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("Insights", "Insights", reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }

                30 -> {
                    pollenObs =
                        listOfNullablePollenObservationsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("PollenObs", "PollenObs", reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }

                // Index 31 is the last branch that writes mask0.
                31 -> {
                    healthRiskLevel =
                        listOfNullableHealthRiskLevelViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("HealthRiskLevel", "HealthRiskLevel", reader)
                    // Bit 31 is the sign bit. 1 shl 31 is Int.MIN_VALUE (0x80000000), and its
                    // inverse is 0x7FFFFFFF. Once all 32 bits are cleared, mask0 is exactly 0,
                    // which is what the all-read test checks.
                    mask0 = mask0 and (1 shl 31).inv()
                }

                32 -> {
                    tropicalBentoCard =
                        listOfNullableTropicalBentoCardViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("TropicalBentoCard", "TropicalBentoCard", reader)
                    // Index 32 is tracked by mask1, so its bit is 32 - 32 = 0. Every branch from
                    // here on uses its index minus 32 as the bit number.
                    mask1 = mask1 and (1 shl 0).inv()
                }

                33 -> {
                    videoContent =
                        listOfNullableVideoContentViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("VideoContent", "VideoContent", reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }

                34 -> {
                    videoSnapshot =
                        listOfNullableVideoSnapshotViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("VideoSnapshot", "VideoSnapshot", reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }

                35 -> {
                    article =
                        listOfNullableArticleViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("Article", "Article", reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }

                36 -> {
                    tidesUpcomingForecast =
                        listOfNullableTidesUpcomingForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "TidesUpcomingForecast",
                                "TidesUpcomingForecast",
                                reader,
                            )
                    mask1 = mask1 and (1 shl 4).inv()
                }

                37 -> {
                    stargazingHourlyForecast =
                        listOfNullableStargazingHourlyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "StargazingHourlyForecast",
                                "StargazingHourlyForecast",
                                reader,
                            )
                    mask1 = mask1 and (1 shl 5).inv()
                }

                // Index 38: the "MosquitoIndex" value is stored in mosquitoIndex, and mask1 bit 6
                // is cleared.
                38 -> {
                    mosquitoIndex =
                        listOfNullableDailyMosquitoViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("MosquitoIndex", "MosquitoIndex", reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }

                // Index 39 clears mask1 bit 7 after reading the longest key in the table.
                39 -> {
                    airportWeatherFifteenDaysHourlyForecast =
                        listOfNullableFifteenDayAirportWeatherHourlyForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "AirportWeatherFifteenDaysHourlyForecast",
                                "AirportWeatherFifteenDaysHourlyForecast",
                                reader,
                            )
                    mask1 = mask1 and (1 shl 7).inv()
                }

                40 -> {
                    fluTypeBreakdown =
                        listOfNullableFluTypeBreakdownViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("FluTypeBreakdown", "FluTypeBreakdown", reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }

                41 -> {
                    currentAirportDelays =
                        listOfNullableCurrentAirportDelaysViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("CurrentAirportDelays", "CurrentAirportDelays", reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }

                42 -> {
                    turbulence =
                        listOfNullableTurbulenceViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("Turbulence", "Turbulence", reader)
                    mask1 = mask1 and (1 shl 10).inv()
                }

                // Index 43 clears mask1 bit 11. This list adapter is typed with non-null elements,
                // but this branch rejects only a null for the whole list, as every other branch
                // does.
                43 -> {
                    severeAlerts =
                        listOfSevereAlertsViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("SevereAlerts", "SevereAlerts", reader)
                    mask1 = mask1 and (1 shl 11).inv()
                }

                // Index 44 clears mask1 bit 12 and uses the other adapter typed with non-null
                // elements.
                44 -> {
                    probabilisticSnowfallForecast =
                        listOfProbabilisticSnowfallForecastViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "ProbabilisticSnowfallForecast",
                                "ProbabilisticSnowfallForecast",
                                reader,
                            )
                    mask1 = mask1 and (1 shl 12).inv()
                }

                45 -> {
                    routines =
                        listOfNullableRoutinesViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("Routines", "Routines", reader)
                    mask1 = mask1 and (1 shl 13).inv()
                }

                46 -> {
                    forYou =
                        listOfNullableForYouViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("ForYou", "ForYou", reader)
                    mask1 = mask1 and (1 shl 14).inv()
                }

                47 -> {
                    golfDaypartIndex =
                        listOfNullableGolfDaypartIndexViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("GolfDaypartIndex", "GolfDaypartIndex", reader)
                    mask1 = mask1 and (1 shl 15).inv()
                }

                48 -> {
                    contentSyndicationCarousel =
                        listOfNullableContentSyndicationCarouselViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "ContentSyndicationCarousel",
                                "ContentSyndicationCarousel",
                                reader,
                            )
                    mask1 = mask1 and (1 shl 16).inv()
                }

                49 -> {
                    contentBanners =
                        listOfNullableContentBannerViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("ContentBanners", "ContentBanners", reader)
                    mask1 = mask1 and (1 shl 17).inv()
                }

                50 -> {
                    pollenForecastDaily =
                        listOfNullablePollenForecastDailyViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("PollenForecastDaily", "PollenForecastDaily", reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }

                51 -> {
                    pollenForecastHourly =
                        listOfNullablePollenForecastHourlyViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("PollenForecastHourly", "PollenForecastHourly", reader)
                    mask1 = mask1 and (1 shl 19).inv()
                }

                52 -> {
                    historicalPollenAverages =
                        listOfNullableHistoricalPollenAveragesViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "HistoricalPollenAverages",
                                "HistoricalPollenAverages",
                                reader,
                            )
                    mask1 = mask1 and (1 shl 20).inv()
                }

                // Index 53 clears mask1 bit 21.
                53 -> {
                    easterEggBackgroundVideo =
                        listOfNullableEasterEggBackgroundVideoViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("EasterEggBackgroundVideo", "EasterEggBackgroundVideo", reader)
                    mask1 = mask1 and (1 shl 21).inv()
                }

                // Index 54 handles the literal key "unknown", the last property. Names that match
                // nothing were handled by the -1 branch instead.
                54 -> {
                    unknown =
                        listOfUnknownViewDataViewDataAdapter.fromJson(reader)
                            ?: throw unexpectedNull("unknown", "unknown", reader)
                    // Bit 22 is the highest bit mask1 ever clears. Clearing bits 0-22 from -1
                    // leaves 0xFF800000, which is -8388608 as an Int.
                    mask1 = mask1 and (1 shl 22).inv()
                }
            }
        }
        // Consumes the closing brace. Parsing is finished before either construction path runs, so
        // the reader sits after the object whichever path builds the result.
        reader.endObject()
        // Every property was present, so the primary constructor can be called directly.
        if (mask0 == 0 && mask1 == 0xff800000.toInt()) {
            // Each local is non-null here, because its bit is cleared only after a non-null value
            // has been stored, so these casts to non-null List types succeed. Named arguments tie
            // each local to its property by name, so this call does not depend on parameter order.
            // The reflective call below does depend on it.
            return ViewDataModel(
                FifteenDayDailyForecast = (fifteenDayDailyForecast as List<DailyForecastViewData?> as List<DailyForecastViewData>),
                HistoricalDailyForecast = (historicalDailyForecast as List<HistoricalDailyForecastViewData?> as List<HistoricalDailyForecastViewData>),
                HourlyForecast360 = (hourlyForecast360 as List<HourlyForecastViewData?> as List<HourlyForecastViewData>),
                HistoricalHourlyForecast = (historicalHourlyForecast as List<HistoricalHourlyForecastViewData?> as List<HistoricalHourlyForecastViewData>),
                DynamicSubtabs = (dynamicSubtabs as List<DynamicSubtabsViewData?> as List<DynamicSubtabsViewData>),
                CurrentObservations = (currentObservations as List<CurrentObservationsViewData?> as List<CurrentObservationsViewData>),
                FifteenDayDrySkin = (fifteenDayDrySkin as List<FifteenDayDrySkinViewData?> as List<FifteenDayDrySkinViewData>),
                HeadlineAlerts = (headlineAlerts as List<HeadlineAlertsViewData?> as List<HeadlineAlertsViewData>),
                NWSAlert = (nwsAlert as List<GovernmentIssuedAlertViewData?> as List<GovernmentIssuedAlertViewData>),
                WWIR = (wwir as List<WhenWillItRainViewData?> as List<WhenWillItRainViewData>),
                AlertDetails = (alertDetails as List<AlertDetailsViewData?> as List<AlertDetailsViewData>),
                MyPlaces = (myPlaces as List<MyPlacesViewDataViewData?> as List<MyPlacesViewDataViewData>),
                FiveDayPollenIndex = (fiveDayPollenIndex as List<FiveDayPollenIndexViewData?> as List<FiveDayPollenIndexViewData>),
                FifteenMinuteForecast = (fifteenMinuteForecast as List<FifteenMinuteForecastViewData?> as List<FifteenMinuteForecastViewData>),
                CognitiveHealthForecast = (cognitiveHealthForecast as List<CognitiveHealthForecastViewData?> as List<CognitiveHealthForecastViewData>),
                FiveDayCognitiveHealthForecast =
                    (fiveDayCognitiveHealthForecast as List<FiveDayCognitiveHealthForecastViewData?> as List<FiveDayCognitiveHealthForecastViewData>),
                FifteenDayIntradayForcast = (fifteenDayIntradayForcast as List<FifteenDayIntradayForcastViewData?> as List<FifteenDayIntradayForcastViewData>),
                FiveDayBreathingIndex = (fiveDayBreathingIndex as List<FiveDayBreathingIndexViewData?> as List<FiveDayBreathingIndexViewData>),
                ContentMedia = (contentMedia as List<ContentMediaViewData?> as List<ContentMediaViewData>),
                PersonalizedAssets = (personalizedAssets as List<PersonalizedAssetsViewData?> as List<PersonalizedAssetsViewData>),
                SmartContent = (smartContent as List<SmartContentViewData?> as List<SmartContentViewData>),
                MostRecentHistoricalFluForecast =
                    (mostRecentHistoricalFluForecast as List<HistoricalFluForecastViewData?> as List<HistoricalFluForecastViewData>),
                PrecipChart = (precipChart as List<PrecipChartViewData?> as List<PrecipChartViewData>),
                HourlySunburn = (hourlySunburn as List<SunburnChartViewData?> as List<SunburnChartViewData>),
                GenericDayBreathingIndex = (genericDayBreathingIndex as List<GenericDayBreathingIndexViewData?> as List<GenericDayBreathingIndexViewData>),
                HourlyDrySkin = (hourlyDrySkin as List<DrySkinChartViewData?> as List<DrySkinChartViewData>),
                AirQualityHourlyForecast = (airQualityHourlyForecast as List<AirQualityHourlyForecastViewData?> as List<AirQualityHourlyForecastViewData>),
                Astronomy = (astronomy as List<AstronomyViewData?> as List<AstronomyViewData>),
                HeaderGreetings = (headerGreetings as List<HeaderGreetingsViewData?> as List<HeaderGreetingsViewData>),
                Insights = (insights as List<InsightsViewData?> as List<InsightsViewData>),
                PollenObs = (pollenObs as List<PollenObservationsViewData?> as List<PollenObservationsViewData>),
                HealthRiskLevel = (healthRiskLevel as List<HealthRiskLevelViewData?> as List<HealthRiskLevelViewData>),
                TropicalBentoCard = (tropicalBentoCard as List<TropicalBentoCardViewData?> as List<TropicalBentoCardViewData>),
                VideoContent = (videoContent as List<VideoContentViewData?> as List<VideoContentViewData>),
                VideoSnapshot = (videoSnapshot as List<VideoSnapshotViewData?> as List<VideoSnapshotViewData>),
                Article = (article as List<ArticleViewData?> as List<ArticleViewData>),
                TidesUpcomingForecast = (tidesUpcomingForecast as List<TidesUpcomingForecastViewData?> as List<TidesUpcomingForecastViewData>),
                StargazingHourlyForecast = (stargazingHourlyForecast as List<StargazingHourlyForecastViewData?> as List<StargazingHourlyForecastViewData>),
                MosquitoIndex = (mosquitoIndex as List<DailyMosquitoViewData?> as List<DailyMosquitoViewData>),
                AirportWeatherFifteenDaysHourlyForecast =
                    (airportWeatherFifteenDaysHourlyForecast as List<FifteenDayAirportWeatherHourlyForecastViewData?> as List<FifteenDayAirportWeatherHourlyForecastViewData>),
                FluTypeBreakdown = (fluTypeBreakdown as List<FluTypeBreakdownViewData?> as List<FluTypeBreakdownViewData>),
                CurrentAirportDelays = (currentAirportDelays as List<CurrentAirportDelaysViewData?> as List<CurrentAirportDelaysViewData>),
                Turbulence = (turbulence as List<TurbulenceViewData?> as List<TurbulenceViewData>),
                SevereAlerts = severeAlerts as List<SevereAlertsViewData>,
                ProbabilisticSnowfallForecast =
                    probabilisticSnowfallForecast as List<ProbabilisticSnowfallForecastViewData>,
                Routines = (routines as List<RoutinesViewData?> as List<RoutinesViewData>),
                ForYou = (forYou as List<ForYouViewData?> as List<ForYouViewData>),
                GolfDaypartIndex = (golfDaypartIndex as List<GolfDaypartIndexViewData?> as List<GolfDaypartIndexViewData>),
                ContentSyndicationCarousel =
                    (contentSyndicationCarousel as List<ContentSyndicationCarouselViewData?> as List<ContentSyndicationCarouselViewData>),
                ContentBanners = (contentBanners as List<ContentBannerViewData?> as List<ContentBannerViewData>),
                PollenForecastDaily = (pollenForecastDaily as List<PollenForecastDailyViewData?> as List<PollenForecastDailyViewData>),
                PollenForecastHourly = (pollenForecastHourly as List<PollenForecastHourlyViewData?> as List<PollenForecastHourlyViewData>),
                HistoricalPollenAverages = (historicalPollenAverages as List<HistoricalPollenAveragesViewData?> as List<HistoricalPollenAveragesViewData>),
                EasterEggBackgroundVideo = (easterEggBackgroundVideo as List<EasterEggBackgroundVideoViewData?> as List<EasterEggBackgroundVideoViewData>),
                unknown = unknown as List<UnknownViewDataViewData>,
            )
        }
        // Some properties are missing: the synthetic constructor fills them with their defaults.
        val localConstructor: Constructor<ViewDataModel> =
            this.constructorRef
                ?: ViewDataModel::class.java.getDeclaredConstructor(
                    *Array<Class<*>?>(55) { List::class.java },
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Arguments go in declared parameter order: the 55 lists (null for unread ones), then
        // mask0 and mask1, then null for the marker parameter. In a Kotlin default-argument
        // constructor, a set mask bit means "use this parameter's default". Parameter i therefore
        // pairs with mask0 bit i, and parameter 32+j with mask1 bit j. For example, if only
        // "Astronomy" was read, mask0 is 0xF7FFFFFF and mask1 is -1, so all other properties take
        // defaults. Exceptions thrown by the constructor arrive wrapped by reflection.
        return localConstructor.newInstance(
            fifteenDayDailyForecast,
            historicalDailyForecast,
            hourlyForecast360,
            historicalHourlyForecast,
            dynamicSubtabs,
            currentObservations,
            fifteenDayDrySkin,
            headlineAlerts,
            nwsAlert,
            wwir,
            alertDetails,
            myPlaces,
            fiveDayPollenIndex,
            fifteenMinuteForecast,
            cognitiveHealthForecast,
            fiveDayCognitiveHealthForecast,
            fifteenDayIntradayForcast,
            fiveDayBreathingIndex,
            contentMedia,
            personalizedAssets,
            smartContent,
            mostRecentHistoricalFluForecast,
            precipChart,
            hourlySunburn,
            genericDayBreathingIndex,
            hourlyDrySkin,
            airQualityHourlyForecast,
            astronomy,
            headerGreetings,
            insights,
            pollenObs,
            healthRiskLevel,
            tropicalBentoCard,
            videoContent,
            videoSnapshot,
            article,
            tidesUpcomingForecast,
            stargazingHourlyForecast,
            mosquitoIndex,
            airportWeatherFifteenDaysHourlyForecast,
            fluTypeBreakdown,
            currentAirportDelays,
            turbulence,
            severeAlerts,
            probabilisticSnowfallForecast,
            routines,
            forYou,
            golfDaypartIndex,
            contentSyndicationCarousel,
            contentBanners,
            pollenForecastDaily,
            pollenForecastHourly,
            historicalPollenAverages,
            easterEggBackgroundVideo,
            unknown,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Writes every property as one key and value. All 55 keys are always written, in the same
     * order as options, whichever keys the model was originally read from. For example, a model
     * read from {"Astronomy":[]} is written back with all 55 keys, the others carrying their
     * default values. Each value goes through the same list adapter that reads it.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ViewDataModel?,
    ) {
        // A null model is rejected rather than written as JSON null. The message points to
        // nullSafe(), Moshi's wrapper that writes the null itself before this adapter is reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Opens the object that endObject closes at the end. Each name call must be followed by
        // exactly one value, which the list adapter writes.
        writer.beginObject()
        // Key strings are written as literals here rather than read from options. Renaming a key
        // therefore means editing options, this method and the matching adapter field, so that
        // reading and writing agree.
        writer.name("FifteenDayDailyForecast")
        listOfNullableDailyForecastViewDataAdapter.toJson(writer, value_.FifteenDayDailyForecast)
        writer.name("HistoricalDailyForecast")
        // Same pattern as every pair below: the key is written first, then the list adapter writes
        // the property's value.
        listOfNullableHistoricalDailyForecastViewDataAdapter.toJson(
            writer,
            value_.HistoricalDailyForecast,
        )
        writer.name("HourlyForecast360")
        listOfNullableHourlyForecastViewDataAdapter.toJson(writer, value_.HourlyForecast360)
        writer.name("HistoricalHourlyForecast")
        listOfNullableHistoricalHourlyForecastViewDataAdapter.toJson(
            writer,
            value_.HistoricalHourlyForecast,
        )
        writer.name("DynamicSubtabs")
        listOfNullableDynamicSubtabsViewDataAdapter.toJson(writer, value_.DynamicSubtabs)
        writer.name("CurrentObservations")
        listOfNullableCurrentObservationsViewDataAdapter.toJson(writer, value_.CurrentObservations)
        writer.name("FifteenDayDrySkin")
        listOfNullableFifteenDayDrySkinViewDataAdapter.toJson(writer, value_.FifteenDayDrySkin)
        writer.name("HeadlineAlerts")
        listOfNullableHeadlineAlertsViewDataAdapter.toJson(writer, value_.HeadlineAlerts)
        // The "NWSAlert" key is written from the NWSAlert property, so the name is the same in
        // both directions.
        writer.name("NWSAlert")
        listOfNullableGovernmentIssuedAlertViewDataAdapter.toJson(writer, value_.NWSAlert)
        writer.name("WWIR")
        listOfNullableWhenWillItRainViewDataAdapter.toJson(writer, value_.WWIR)
        writer.name("AlertDetails")
        listOfNullableAlertDetailsViewDataAdapter.toJson(writer, value_.AlertDetails)
        writer.name("MyPlaces")
        listOfNullableMyPlacesViewDataViewDataAdapter.toJson(writer, value_.MyPlaces)
        writer.name("FiveDayPollenIndex")
        listOfNullableFiveDayPollenIndexViewDataAdapter.toJson(writer, value_.FiveDayPollenIndex)
        writer.name("FifteenMinuteForecast")
        listOfNullableFifteenMinuteForecastViewDataAdapter.toJson(
            writer,
            value_.FifteenMinuteForecast,
        )
        writer.name("CognitiveHealthForecast")
        listOfNullableCognitiveHealthForecastViewDataAdapter.toJson(
            writer,
            value_.CognitiveHealthForecast,
        )
        writer.name("FiveDayCognitiveHealthForecast")
        listOfNullableFiveDayCognitiveHealthForecastViewDataAdapter.toJson(
            writer,
            value_.FiveDayCognitiveHealthForecast,
        )
        writer.name("FifteenDayIntradayForcast")
        listOfNullableFifteenDayIntradayForcastViewDataAdapter.toJson(
            writer,
            value_.FifteenDayIntradayForcast,
        )
        writer.name("FiveDayBreathingIndex")
        listOfNullableFiveDayBreathingIndexViewDataAdapter.toJson(
            writer,
            value_.FiveDayBreathingIndex,
        )
        writer.name("ContentMedia")
        listOfNullableContentMediaViewDataAdapter.toJson(writer, value_.ContentMedia)
        writer.name("PersonalizedAssets")
        listOfNullablePersonalizedAssetsViewDataAdapter.toJson(writer, value_.PersonalizedAssets)
        writer.name("SmartContent")
        listOfNullableSmartContentViewDataAdapter.toJson(writer, value_.SmartContent)
        writer.name("MostRecentHistoricalFluForecast")
        listOfNullableHistoricalFluForecastViewDataAdapter.toJson(
            writer,
            value_.MostRecentHistoricalFluForecast,
        )
        writer.name("PrecipChart")
        listOfNullablePrecipChartViewDataAdapter.toJson(writer, value_.PrecipChart)
        writer.name("HourlySunburn")
        listOfNullableSunburnChartViewDataAdapter.toJson(writer, value_.HourlySunburn)
        writer.name("GenericDayBreathingIndex")
        listOfNullableGenericDayBreathingIndexViewDataAdapter.toJson(
            writer,
            value_.GenericDayBreathingIndex,
        )
        writer.name("HourlyDrySkin")
        listOfNullableDrySkinChartViewDataAdapter.toJson(writer, value_.HourlyDrySkin)
        writer.name("AirQualityHourlyForecast")
        listOfNullableAirQualityHourlyForecastViewDataAdapter.toJson(
            writer,
            value_.AirQualityHourlyForecast,
        )
        writer.name("Astronomy")
        listOfNullableAstronomyViewDataAdapter.toJson(writer, value_.Astronomy)
        writer.name("HeaderGreetings")
        listOfNullableHeaderGreetingsViewDataAdapter.toJson(writer, value_.HeaderGreetings)
        writer.name("Insights")
        listOfNullableInsightsViewDataAdapter.toJson(writer, value_.Insights)
        writer.name("PollenObs")
        listOfNullablePollenObservationsViewDataAdapter.toJson(writer, value_.PollenObs)
        writer.name("HealthRiskLevel")
        listOfNullableHealthRiskLevelViewDataAdapter.toJson(writer, value_.HealthRiskLevel)
        writer.name("TropicalBentoCard")
        listOfNullableTropicalBentoCardViewDataAdapter.toJson(writer, value_.TropicalBentoCard)
        writer.name("VideoContent")
        listOfNullableVideoContentViewDataAdapter.toJson(writer, value_.VideoContent)
        writer.name("VideoSnapshot")
        listOfNullableVideoSnapshotViewDataAdapter.toJson(writer, value_.VideoSnapshot)
        writer.name("Article")
        listOfNullableArticleViewDataAdapter.toJson(writer, value_.Article)
        writer.name("TidesUpcomingForecast")
        listOfNullableTidesUpcomingForecastViewDataAdapter.toJson(
            writer,
            value_.TidesUpcomingForecast,
        )
        writer.name("StargazingHourlyForecast")
        listOfNullableStargazingHourlyForecastViewDataAdapter.toJson(
            writer,
            value_.StargazingHourlyForecast,
        )
        writer.name("MosquitoIndex")
        listOfNullableDailyMosquitoViewDataAdapter.toJson(writer, value_.MosquitoIndex)
        // The longest key is written the same way as the rest. Its value comes from the property
        // of the same name.
        writer.name("AirportWeatherFifteenDaysHourlyForecast")
        listOfNullableFifteenDayAirportWeatherHourlyForecastViewDataAdapter.toJson(
            writer,
            value_.AirportWeatherFifteenDaysHourlyForecast,
        )
        writer.name("FluTypeBreakdown")
        listOfNullableFluTypeBreakdownViewDataAdapter.toJson(writer, value_.FluTypeBreakdown)
        writer.name("CurrentAirportDelays")
        listOfNullableCurrentAirportDelaysViewDataAdapter.toJson(
            writer,
            value_.CurrentAirportDelays,
        )
        writer.name("Turbulence")
        listOfNullableTurbulenceViewDataAdapter.toJson(writer, value_.Turbulence)
        writer.name("SevereAlerts")
        // Uses the adapter typed with non-null elements, matching the SevereAlerts property's
        // declared element type.
        listOfSevereAlertsViewDataAdapter.toJson(writer, value_.SevereAlerts)
        writer.name("ProbabilisticSnowfallForecast")
        listOfProbabilisticSnowfallForecastViewDataAdapter.toJson(
            writer,
            value_.ProbabilisticSnowfallForecast,
        )
        writer.name("Routines")
        listOfNullableRoutinesViewDataAdapter.toJson(writer, value_.Routines)
        writer.name("ForYou")
        listOfNullableForYouViewDataAdapter.toJson(writer, value_.ForYou)
        writer.name("GolfDaypartIndex")
        listOfNullableGolfDaypartIndexViewDataAdapter.toJson(writer, value_.GolfDaypartIndex)
        writer.name("ContentSyndicationCarousel")
        listOfNullableContentSyndicationCarouselViewDataAdapter.toJson(
            writer,
            value_.ContentSyndicationCarousel,
        )
        writer.name("ContentBanners")
        listOfNullableContentBannerViewDataAdapter.toJson(writer, value_.ContentBanners)
        writer.name("PollenForecastDaily")
        listOfNullablePollenForecastDailyViewDataAdapter.toJson(writer, value_.PollenForecastDaily)
        writer.name("PollenForecastHourly")
        listOfNullablePollenForecastHourlyViewDataAdapter.toJson(
            writer,
            value_.PollenForecastHourly,
        )
        writer.name("HistoricalPollenAverages")
        listOfNullableHistoricalPollenAveragesViewDataAdapter.toJson(
            writer,
            value_.HistoricalPollenAverages,
        )
        writer.name("EasterEggBackgroundVideo")
        listOfNullableEasterEggBackgroundVideoViewDataAdapter.toJson(
            writer,
            value_.EasterEggBackgroundVideo,
        )
        // The literal "unknown" key is written like any other property and is read back by branch
        // 54 of fromJson.
        writer.name("unknown")
        listOfUnknownViewDataViewDataAdapter.toJson(writer, value_.unknown)
        // Closes the object opened by beginObject, returning the writer to the enclosing level so
        // that a caller nesting this model inside an array or object can continue writing.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(ViewDataModel)", which is 21 + 13 + 1 = 35 characters, so the
     * capacity of 35 fits the text exactly and the builder never needs to grow.
     */
    override fun toString() = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ViewDataModel")
        append(')')
    }
}
