package com.weather.util.metric.bar

/** The screen a purchase screen was opened from, as its usage events name it. */
enum class InAppPurchaseScreenSource(val value: String) {
    CREATE_CUSTOM_ALERTS("create-custom-alerts"),
    CUSTOM_ALERTS_CONDITIONS("custom-alerts-conditions"),
    SETTING_SOURCE("settings"),
    TOP_NAV_SOURCE("top-nav"),
}
