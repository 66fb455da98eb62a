package com.weather.Weather.push

import com.weather.Weather.upsx.UpsxAlertType
import com.weather.util.prefs.TwcPrefs

/**
 * The alert products the app shows and manages: [productName] is the product a push message names
 * (and the alert center passes on in its intents), [upsxAlertType] the UPSx alert type the
 * subscription is kept under, [twcPrefsKey] the preference that holds whether the alert is on.
 */
enum class AugmentedAlertProductType(
    val productName: String,
    val upsxAlertType: UpsxAlertType,
    val twcPrefsKey: TwcPrefs.Keys? = null,
) {
    PRODUCT_NATIONAL_WEATHER_SERVICE("severe", UpsxAlertType.MISCELLANEOUS, TwcPrefs.Keys.SEVERE_ALERTS),
    PRODUCT_REAL_TIME_RAIN("realTimeRain", UpsxAlertType.PRECIPITATION, TwcPrefs.Keys.REAL_TIME_RAIN_ALERTS),
    PRODUCT_RAINSNOW("rainSnow", UpsxAlertType.DAILY_PRECIPITATION, TwcPrefs.Keys.RAIN_SNOW_ALERTS),
    PRODUCT_POLLEN("pollen", UpsxAlertType.POLLEN, TwcPrefs.Keys.POLLEN_ALERTS),
    PRODUCT_BREAKINGNEWS("breakingNews", UpsxAlertType.NEWS, TwcPrefs.Keys.BREAKING_NEWS_ALERTS),
    PRODUCT_LIGHTNING_STRIKES("lightning", UpsxAlertType.LIGHTNING, TwcPrefs.Keys.LIGHTNING_ALERTS),
    PRODUCT_FLUX("flux", UpsxAlertType.FLUX, TwcPrefs.Keys.FLUX_ALERT),
    PRODUCT_FLUX_TONIGHT("fluxTonight", UpsxAlertType.FLUX, TwcPrefs.Keys.FLUX_ALERT),
    PRODUCT_FLUX_TOMORROW("fluxTomorrow", UpsxAlertType.FLUX, TwcPrefs.Keys.FLUX_ALERT),
    PRODUCT_FLU("flu", UpsxAlertType.FLU),
    PRODUCT_LOCATION_ALERTS("locationAlerts", UpsxAlertType.PRODUCT_LOCATION, TwcPrefs.Keys.LOCATION_ALERTS),
    PRODUCT_MARKETING_ALERTS("marketing", UpsxAlertType.PRODUCT_MARKETING),
    DAILY_DIGEST("dailyDigest", UpsxAlertType.DAILY_DIGEST),
    SIGNIFICANT_WEATHER_FORECAST("significantWeatherForecast", UpsxAlertType.MISCELLANEOUS, TwcPrefs.Keys.SIGNIFICANT_WEATHER_FORECAST_ALERTS),
    WINTER_WEATHER_NEWS("winterWeatherNews", UpsxAlertType.WINTER_PRECIPITATION, TwcPrefs.Keys.WINTER_WEATHER_ALERTS),
    TOP_STORIES("topStories", UpsxAlertType.TOP_STORIES),
    THUNDERSTORM("thunderstorm", UpsxAlertType.HEAVY_THUNDERSTORM),
    HEAVY_RAIN("heavyRain", UpsxAlertType.HEAVY_RAIN, TwcPrefs.Keys.HEAVY_RAIN),
    HEAVY_SNOWFALL("heavySnowfall", UpsxAlertType.HEAVY_SNOW),
    ICE("ice", UpsxAlertType.ICY_FORECAST),
    HIGH_WIND("highWind", UpsxAlertType.HIGH_WIND),
    DENSE_FOG("denseFog", UpsxAlertType.DENSE_FOG),
    EXTREME_HEAT("extremeHeat", UpsxAlertType.EXTREME_HEAT),
    EXTREME_COLD("extremeCold", UpsxAlertType.EXTREME_COLD),
    CUSTOM("custom", UpsxAlertType.CUSTOM),
}
