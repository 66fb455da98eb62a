/*
 * Declares a fixed table of view-data names, each paired with the parameter names listed for it,
 * and exposes viewDataParamGateConfig. That function wraps the table in WeatherParamGates and
 * passes it, with the caller's Logger, to WeatherParamGateConfig.from. The table is private to
 * this file, so the function is the only way other code reaches it, and every call hands the same
 * list to from. Changing which parameters a view lists means editing its entry here, since no
 * other state feeds the config.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.WeatherParamGateConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParamGateEntry
import com.weather.b2c.mobile.flagshipdata.WeatherParamGates

/**
 * Entries are ordered alphabetically by name, and each parameter string is stored exactly as
 * written. Spellings therefore differ between entries, such as geocode versus viewedGeocode,
 * language versus deviceLanguage, or lowercase activitydurmin, and they must be kept as they
 * stand. DynamicSubtabs and DynamicTabs carry empty lists, so they name no parameters at all. The
 * list is built once, when this file's top-level properties initialize. Because it is a read-only
 * List, it cannot be changed through this reference; a new view is added by appending another
 * WeatherParamGateEntry with its name and parameter list.
 */
private val VIEW_DATA_PARAM_GATES: List<WeatherParamGateEntry> = listOf(
    WeatherParamGateEntry("AirQualityHourlyForecast", listOf("geocode", "placeId", "icaoCode", "iataCode", "postalKey", "duration", "geoIPCountry", "language", "units")),
    WeatherParamGateEntry("AlertDetails", listOf("geocode", "language", "alertId", "placeId")),
    WeatherParamGateEntry("Article", listOf("platform", "language", "assetId", "articleUrl")),
    WeatherParamGateEntry("Astronomy", listOf("geocode", "postalKey", "iataCode", "icaoCode", "placeId", "deviceDate", "days", "language", "units")),
    WeatherParamGateEntry("BestTimes", listOf("activity", "geocode", "activitydurmin", "windowdurmin", "windowstartutc", "sort")),
    WeatherParamGateEntry("CognitiveHealthForecast", listOf("language", "geocode", "numberOfDays", "placeId", "conditionType", "postalKey", "iataCode", "icaoCode")),
    WeatherParamGateEntry("ContentMedia", listOf("language", "assetId", "state", "startIndex", "length", "customColorPalette")),
    WeatherParamGateEntry("ContentSyndicationCarousel", listOf("channel", "territory", "geocode", "radius", "language", "useDma")),
    WeatherParamGateEntry("CurrentAirportDelays", listOf("iataCodes", "icaoCodes")),
    WeatherParamGateEntry("CurrentObservations", listOf("language", "units", "geocode", "placeId", "icaoCode", "iataCode", "postalKey")),
    WeatherParamGateEntry("DynamicSubtabs", listOf()),
    WeatherParamGateEntry("DynamicTabs", listOf()),
    WeatherParamGateEntry("EasterEggBackgroundVideo", listOf("geocode")),
    WeatherParamGateEntry("FifteenDayDailyForecast", listOf("geocode", "placeId", "icaoCode", "iataCode", "postalKey", "language", "units")),
    WeatherParamGateEntry("FifteenDayDrySkin", listOf("geocode", "postalCode", "countryCode", "language", "units")),
    WeatherParamGateEntry("FifteenDayIntradayForcast", listOf("geocode", "language", "units", "postalCode")),
    WeatherParamGateEntry("FifteenMinuteForecast", listOf("language", "units", "geocode", "placeId", "icaoCode", "iataCode", "postalKey")),
    WeatherParamGateEntry("FiveDayBreathingIndex", listOf("units", "language", "geocode", "countryCode", "postalCode", "premium")),
    WeatherParamGateEntry("FiveDayCognitiveHealthForecast", listOf("language", "geocode", "days", "placeId", "conditionType", "postalKey", "iataCode", "icaoCode")),
    WeatherParamGateEntry("FiveDayPollenIndex", listOf("duration", "geocode", "language", "postalCode", "countryCode")),
    WeatherParamGateEntry("FluTypeBreakdown", listOf("viewedLocationAdminDistrict")),
    WeatherParamGateEntry("GenericDayBreathingIndex", listOf("apiKey", "numberOfDays", "geocode", "language", "countryCode", "postalCode")),
    WeatherParamGateEntry("GolfDaypartIndex", listOf("language", "days", "geocode")),
    WeatherParamGateEntry("HeaderGreetings", listOf("geocode", "deviceHour", "upsxIsRegistered")),
    WeatherParamGateEntry("HeadlineAlerts", listOf("language", "geocode")),
    WeatherParamGateEntry("HealthRiskLevel", listOf("apiKey", "language", "placeId", "geocode", "days", "conditionType", "postalKey", "iataCode", "icaoCode", "duration", "postalCode", "countryCode", "units", "premium")),
    WeatherParamGateEntry("HistoricalDailyForecast", listOf("geocode", "language", "units", "par")),
    WeatherParamGateEntry("HistoricalFluForecast", listOf("geocode", "postalKey", "iataCode", "icaoCode", "placeId", "language", "year")),
    WeatherParamGateEntry("HistoricalHourlyForecast", listOf("geocode", "language", "units", "par", "allowedNulls")),
    WeatherParamGateEntry("HistoricalPollenAverages", listOf("geocode", "language")),
    WeatherParamGateEntry("HomeScreenWidget", listOf("language", "units", "geocode")),
    WeatherParamGateEntry("HourlyForecast360", listOf("language", "units", "geocode", "iataCode", "icaoCode", "placeId", "postalKey", "maxHours")),
    WeatherParamGateEntry("Insights", listOf("geocode", "language", "insightType", "par", "placeId", "units", "postalKey", "mockDate", "mockIcon", "mockTemp", "mockPrecip", "segments", "culturalMomentMessages")),
    WeatherParamGateEntry("MyPlaces", listOf("language", "units", "placeIds", "geocodes")),
    WeatherParamGateEntry("NWSAlert", listOf("language", "geocode", "mockData")),
    WeatherParamGateEntry("PersonalizedAssets", listOf("filter", "language", "startIndex", "length", "minLength", "fallbackCMQS", "userInterests", "customColorPalette")),
    WeatherParamGateEntry("PollenForecastDaily", listOf("geocode", "language", "postalKey", "placeId")),
    WeatherParamGateEntry("PollenObs", listOf("geocode", "language", "location", "hasMold")),
    WeatherParamGateEntry("PrecipChart", listOf("apiKey", "language", "units", "geocode", "placeId", "icaoCode", "iataCode", "postalKey")),
    WeatherParamGateEntry("ProbabilisticSnowfallForecast", listOf("viewedGeocode", "viewedPlaceId", "deviceLanguage", "upsxUnitsPreference", "isToday")),
    WeatherParamGateEntry("Routines", listOf("activity", "geocode", "startson", "durationmin", "units")),
    WeatherParamGateEntry("SevereAlerts", listOf("language", "placeIds", "geocodes")),
    WeatherParamGateEntry("SkinHealth", listOf("geocode", "placeId", "postalKey", "iataCode", "icaoCode", "language", "units", "tz", "mockDate")),
    WeatherParamGateEntry("SmartContent", listOf("labels", "assetIdBreakingLocal", "assetIdPremium", "assetIdTrending", "assetIdBreakingNational", "language", "limitBreaking", "limitLocal", "limitPremium", "limitTrending", "limitBreakingNational", "limitRecommended", "minAmount", "contentType")),
    WeatherParamGateEntry("StargazingHourlyForecast", listOf("deviceLanguage", "units", "placeId", "viewedGeocode")),
    WeatherParamGateEntry("TidesUpcomingForecast", listOf("geocode", "postalKey", "iataCode", "icaoCode", "placeId", "units")),
    WeatherParamGateEntry("TropicalBentoCard", listOf("language", "units", "viewedGeocode", "overrideStormId", "viewedPlaceId", "limitDistance", "extendedLimitDistance", "stormFilter")),
    WeatherParamGateEntry("VideoContent", listOf("requestedVideoId", "requestedVideoUrl", "requestedSelectedList", "defaultSelectedList", "adTargeting", "language", "platform", "listForButtons")),
    WeatherParamGateEntry("VideoSnapshot", listOf("maxAssets", "deviceLanguage")),
)

/**
 * Build the [WeatherParamGateConfig] for the static view-data param gate list.
 */
fun viewDataParamGateConfig(logger: Logger): WeatherParamGateConfig =
    WeatherParamGateConfig.from(WeatherParamGates(VIEW_DATA_PARAM_GATES), logger)
