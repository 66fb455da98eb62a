package com.weather.Weather.beacons

/**
 * Fixed values of beacon attributes: the page a beacon was sent from, the source of an action, or
 * the alert it concerns; [value] is what the beacon carries.
 */
enum class BeaconAttributeValue(val value: String) {
    UNKNOWN("unknown"),
    APP_LAUNCH("app launch"),
    MAIN_FEED("main feed"),
    MAPS("maps"),
    CARD("card"),
    SETTINGS("settings"),
    SIGN_UP("sign up"),
    LOG_IN("log in"),
    ALERT_CENTER("alert center"),
    NOTIFICATIONS_CURRENT("notifications current"),
    NOTIFICATIONS_MANAGE("notifications manage"),
    SEVERE_NOTIFICATIONS_PAGE("severe notifications"),
    SEVERE_ALERT_LIST("severe alert list"),
    REALTIME_RAIN_SNOW_NOTIFICATIONS_PAGE("real-time rain snow notifications"),
    REALTIME_RAIN_SNOW_ALERT("real-time rain snow alert"),
    REAL_TIME_RAIN_ACTIVATION_CARD_ALERT("real-time rain activation card alert"),
    DAILY_DIGEST_ACTIVATION_CARD_ALERT("daily digest activation card alert"),
    ON_GOING_TEMP_ALERTS_PAGE("ongoing temperature alerts"),
    LIGHTNING_STRIKE_ALERT("lightning strike alert"),
    GOVERNMENT_ISSUED_ALERT("government issued alert"),
    FLU_RISK_ALERT("flu risk alert"),
    CHANGE_AHEAD_ALERT("change ahead alert"),
    LOCATION_UPDATES_ALERT("location updates alert"),
    CUSTOM_ALERT("custom alert"),
}
