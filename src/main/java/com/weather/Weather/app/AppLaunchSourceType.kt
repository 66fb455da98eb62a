package com.weather.Weather.app

/**
 * How the app was opened, as the splash screen tells it from its intent: from the launcher, from a
 * severe weather push notification, or from a Braze (marketing) push notification (which carries a
 * campaign id, "cid").
 */
enum class AppLaunchSourceType {
    LAUNCHER,
    SEVERE_WEATHER_PUSH_NOTIFICATION,
    BRAZE_PUSH_NOTIFICATION,
}
