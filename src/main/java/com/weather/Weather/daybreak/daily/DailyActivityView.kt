/*
 * Collapses parts of one daily forecast item view by finding child views by id and setting each to
 * View.GONE. One function removes the night section and the other removes the premium data points.
 * Both act only on the item passed in and hold no state. They can be called in either order or
 * more than once, since setting GONE again changes nothing.
 */
package com.weather.Weather.daybreak.daily

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.weather.Weather.R

/**
 * The item must contain every id used here with the declared widget type; a missing id makes
 * findViewById return null, which fails the non-null declaration with an exception, and a
 * different widget type fails the cast.
 */
internal fun hideNightView(forecastItem: View) {
    val nightTitle: TextView =
            forecastItem.findViewById(R.id.daily_details_night_title)
    // GONE, unlike INVISIBLE, also releases the space the view took in its parent layout.
    nightTitle.visibility = View.GONE
    val nightTemperature: TextView =
            forecastItem.findViewById(R.id.daily_details_night_temperature)
    nightTemperature.visibility = View.GONE
    val nightConditionPhrase: TextView =
            forecastItem.findViewById(R.id.daily_details_night_condition_phrase)
    nightConditionPhrase.visibility = View.GONE
    val nightIcon: ImageView = forecastItem.findViewById(R.id.daily_details_night_skycode_icon)
    nightIcon.visibility = View.GONE
    val nightLayout: LinearLayout = forecastItem.findViewById(R.id.daily_details_night_container)
    nightLayout.visibility = View.GONE
    val nightLabel: TextView =
            forecastItem.findViewById(R.id.daily_details_night_label)
    nightLabel.visibility = View.GONE
    val nightWindIcon: ImageView = forecastItem.findViewById(R.id.daily_details_night_wind_icon)
    nightWindIcon.visibility = View.GONE
    val nightPrecipIcon: ImageView = forecastItem.findViewById(R.id.daily_details_night_precip_chance_icon)
    nightPrecipIcon.visibility = View.GONE
}

/**
 * The same lookup rule as in hideNightView applies: every separator and container id must be
 * present with the declared type, or the call throws.
 */
internal fun hidePremiumDataPoints(forecastItem: View) {
    val dayFeelsLikeSeparator: View =
            forecastItem.findViewById(R.id.daily_details_day_feels_like_separator)
    dayFeelsLikeSeparator.visibility = View.GONE
    val dayFeelsLikeContainer: LinearLayout =
            forecastItem.findViewById(R.id.daily_details_day_feels_like_container)
    dayFeelsLikeContainer.visibility = View.GONE
    val dayHumiditySeparator: View =
            forecastItem.findViewById(R.id.daily_details_day_humidity_separator)
    dayHumiditySeparator.visibility = View.GONE
    val dayHumidityContainer: LinearLayout =
            forecastItem.findViewById(R.id.daily_details_day_humidity_container)
    dayHumidityContainer.visibility = View.GONE
    val nightFeelsLikeContainer: LinearLayout =
            forecastItem.findViewById(R.id.daily_details_night_feels_like_container)
    nightFeelsLikeContainer.visibility = View.GONE
    val nightHumiditySeparator: View =
            forecastItem.findViewById(R.id.daily_details_night_humidity_separator)
    nightHumiditySeparator.visibility = View.GONE
    val nightHumidityContainer: LinearLayout =
            forecastItem.findViewById(R.id.daily_details_night_humidity_container)
    nightHumidityContainer.visibility = View.GONE
    val moonPhaseSeparator: View =
            forecastItem.findViewById(R.id.daily_details_moon_phase_separator)
    moonPhaseSeparator.visibility = View.GONE
    val moonPhaseLayout: LinearLayout =
            forecastItem.findViewById(R.id.daily_details_moon_phase_container)
    // As with the feels-like and humidity rows, the moon phase separator and its container are
    // hidden as a pair.
    moonPhaseLayout.visibility = View.GONE
}
