package com.weather.Weather.push

/**
 * The fields of an alert as the app passes it on: the keys of the extras an alert's notification,
 * the alert center and the alert cards put in the intents they start, read back by the screens
 * they open ([fieldName]).
 */
enum class AlertResponseField(val fieldName: String) {
    ALERT_NOTIFICATION_ID("alertNotificationId"),
    ALERT_TYPE("alertType"),
    ARTICLE_ID("articleId"),
    COUNTRY_CODE("countryCode"),
    ETN("etn"),
    ETNPHENOM("etnPhenom"),
    LOCALYTICS_TRACKING("localyticsTracking"),
    LOCATION("location"),
    LOCATION_CODE("locationCode"),
    LOC_TYPE("locType"),
    OFFICE_ID("officeId"),
    PRODUCT("product"),
    SIGNIFICANCE("significance"),
    SIGNIFICANT_WEATHER_ALERT_LOCALIZED_TEXT("significantWeatherAlertLocalizedText"),
    TITLE("title"),
}
