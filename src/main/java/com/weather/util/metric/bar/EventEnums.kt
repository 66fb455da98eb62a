package com.weather.util.metric.bar

/** The values of the usage events' fields. */
object EventEnums {

    /** The alert kinds an alert-managed event names. */
    enum class Alerts(val value: String) {
        LIGHTNING("lightning"),
        RT_RAIN("rt-rain"),
        SEVERE_WX("severe-wx"),
    }

    /** The screen a purchase screen was opened from. */
    enum class InAppScreenSource(val value: String) {
        HOURLY_SOURCE("hourly"),
    }

    /** The kind of purchase screen. */
    enum class PurchaseScreenType(val value: String) {
        CONTEXTUAL("contextual"),
    }
}
