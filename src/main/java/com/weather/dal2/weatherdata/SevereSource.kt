package com.weather.dal2.weatherdata

import androidx.annotation.ArrayRes
import com.weather.Weather.R

/**
 * Where a severe storm insight comes from: the Storm Prediction Center's outlook, an alert (watch or
 * warning) or the forecast on demand. Its permanent string (the lower-case name, e.g. "alert_watch")
 * travels in intent extras; [gradientColorRes] and [gradientPositionRes] are the dial gradient (colour
 * and stop-position arrays) its severity dials use.
 */
enum class SevereSource(@ArrayRes val gradientColorRes: Int, @ArrayRes val gradientPositionRes: Int) {
    SPC(R.array.severe_outlook_gradient_colors, R.array.severe_outlook_gradient_positions),
    ALERT_WATCH(R.array.severe_alert_gradient_colors, R.array.severe_alert_gradient_positions),
    ALERT_WARNING(R.array.severe_alert_gradient_colors, R.array.severe_alert_gradient_positions),
    FOD(R.array.severe_alert_gradient_colors, R.array.severe_alert_gradient_positions),
    UNKNOWN(R.array.severe_alert_gradient_colors, R.array.severe_alert_gradient_positions);

    fun toPermanentString(): String = name.lowercase()

    companion object STATIC {
        /** The source whose permanent string is [value]; [UNKNOWN] for any other string. */
        fun fromPermanentString(value: String): SevereSource =
            entries.firstOrNull { it.toPermanentString() == value } ?: UNKNOWN
    }
}
