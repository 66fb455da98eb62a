package com.weather.corgikit.analytics.analytics.model.custom

/**
 * The events sent to AppsFlyer; each is sent under its name, with no values.
 */
enum class AppsflyerEvent {
    FirstTimeHomePageLaunch,
    Registration,
    SubscriptionPurchase,
    DisplayAdViewed,
    VideoAdViewed,
    ActivatedSevereWeather,
    ActivatedPollen,
    ActivatedLightning,
    ActivatedRealTimeRain,
}
