/*
 * Wraps the weather data for one location, which may be null, and derives the card's text from it.
 * getCardTitle returns the configured title, or the location string when that title is empty.
 * locationString joins the location name with the time since the current conditions were valid.
 * getStyle turns style names into style resources.
 */
package com.weather.Weather.snapshot.templatecard

import android.content.Context

import androidx.core.util.Preconditions

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.WeatherForLocation

data class TemplateCardModel(private val data: WeatherForLocation?) {

    private val currentData: CurrentConditions? get() = data?.currentConditions

    fun getCardTitle(context: Context, title: String): String {
        // For example, a title of "" returns locationString(context).
        return if (!title.isEmpty()) {
            title
        } else locationString(context)
    }

    fun locationString(context: Context): String {
        Preconditions.checkNotNull<Any>(context, "context cannot be null")

        val date = currentData?.validTimeLocal?.date
        val location = data?.metadata?.location

        // Both the valid date and the location must be present, otherwise the result is "". For
        // example, null data gives "".
        return if (date != null && location != null) context.getString(R.string.location_time_pattern, location.getActiveName(false), SnapshotUtils.calculatePassedTime(context, date.time)) else ""
    }

    fun getStyle(style: String): Int {
        // Any unlisted name, including an empty one, falls back to the body style.
        return when (style) {
            "Snapshot.header" -> R.style.TemplateCardHeaderStyle
            "Snapshot.subheader" -> R.style.TemplateCardSubheaderStyle
            "Snapshot.body" -> R.style.TemplateCardBodyStyle
            "SnapshotShare.shareBody" -> R.style.TemplateCardShareBodyStyle
            "Snapshot.shareHeader" -> R.style.TemplateCardShareHeaderStyle
            else -> R.style.TemplateCardBodyStyle
        }
    }
}
