package com.weather.Weather.widgets

import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.persistentMapOf

/**
 * Formats a temperature string with the localized degree unit and returns the string
 */
fun String.addDegreeSymbol(resourceProvider: ResourceProvider): String =
    resourceProvider.string("UnitOfMeasure:degreesUnit", persistentMapOf("value" to this))

/**
 * Formats a percent string with the localized percentage unit and returns the string
 */
fun String.addPercentSymbol(resourceProvider: ResourceProvider): String =
    resourceProvider.string("UnitOfMeasure:percentageUnit", persistentMapOf("value" to this))

/**
 * Treats this string as a time in milliseconds and returns the localized "as of" text for it
 */
fun String.getAsOf(resourceProvider: ResourceProvider): String =
    resourceProvider.string(
        "LandingExperience:asOf",
        persistentMapOf("time" to DateFormatters.Localized.formatHourMinute(this.toLong()))
    )
