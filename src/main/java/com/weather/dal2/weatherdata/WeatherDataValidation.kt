package com.weather.dal2.weatherdata

import com.weather.baselib.util.parsing.ValidationException
import com.weather.util.date.ValidDateISO8601

/*
 * Checks used while building the weather data from the services' responses; each throws a
 * ValidationException naming the field.
 */

/** [list] when it has at most [max] items. */
fun <T> validateSize(list: List<T>, name: String, max: Int): List<T> {
    if (list.size > max) {
        throw ValidationException("$name has ${list.size} items, more than $max")
    }
    return list
}

/** [list] when neither it nor any of its items is null. */
fun <T : Any> validateContentNotNull(list: List<T?>?, name: String): List<T> {
    if (list == null) {
        throw ValidationException("$name is null")
    }
    return list.mapIndexed { index, item -> item ?: throw ValidationException("$name[$index] is null") }
}

/** The time of an ISO 8601 text. */
fun getAndValidateDateISO(text: String?, name: String): ValidDateISO8601 =
    ValidDateISO8601.create(text) ?: throw ValidationException("$name is no ISO 8601 time: $text")

/** The precipitation type of the services' text: rain, snow, or precip (a mix). */
fun getAndValidatePrecipitationType(text: String?, name: String): PrecipitationType =
    when (text?.lowercase()) {
        null -> throw ValidationException("$name is null")
        "rain" -> PrecipitationType.RAIN
        "snow" -> PrecipitationType.SNOW
        "precip" -> PrecipitationType.MIX
        else -> PrecipitationType.UNKNOWN
    }
