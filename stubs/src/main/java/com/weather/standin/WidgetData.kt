/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the view data that the home-screen
 * widgets' refresh (WidgetRepository, through the data kit's POST api/v1/sdui/view_data) asks for
 * besides the current observations: the hourly forecast (HourlyForecast360) and the daily forecast
 * (FifteenDayDailyForecast), column arrays in the shapes of the data kit's view data, computed hour
 * by hour from the place's weather (WeatherData.kt) in the request's units and language.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

object WidgetData {

    /** One column of values as a JSON array. */
    private fun <T> column(items: List<T>, value: (T) -> Any?): JsonArray = JsonArray(items.map {
        when (val v = value(it)) {
            null -> kotlinx.serialization.json.JsonNull
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }
    })

    private fun Place.dayName(time: LocalDateTime) = time.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.forLanguageTag(locale))

    /** A geocode off the globe is refused (the server answers an error), as the data API does. */
    private fun Place.checked(): Place = also { require(lat in -90.0..90.0 && lng in -180.0..180.0) { "invalid geocode $lat,$lng" } }

    /** The next hours from the place's current hour (params "hours", 360 by default). */
    fun hourlyForecast360(at: Place, params: JsonObject): JsonElement {
        val place = at.checked()
        val count = params.str("hours")?.toIntOrNull() ?: 360
        val start = place.local.withMinute(0).withSecond(0).withNano(0).plusHours(1)
        val hours = (0 until count).map { WeatherData.at(place, start.plusHours(it.toLong())) }
        return buildJsonObject {
            put("cloudCover", column(hours) { it.cloud })
            put("dayOfWeek", column(hours) { place.dayName(it.time) })
            put("dayOrNight", column(hours) { if (it.isDay) "D" else "N" })
            put("expirationTimeUtc", column(hours) { WeatherData.epoch(place, start) + 600 })
            put("iconCode", column(hours) { it.icon.first })
            put("iconCodeExtend", column(hours) { it.icon.first * 100 })
            put("precipChance", column(hours) { it.precipChance })
            put("precipType", column(hours) { if (it.snow) "snow" else "rain" })
            put("qpf", column(hours) { place.distance(it.precipMm / 1000) * 1000 })
            put("qpfSnow", column(hours) { if (it.snow) place.distance(it.precipMm / 100) * 1000 else 0.0 })
            put("relativeHumidity", column(hours) { it.humidity })
            put("temperature", column(hours) { place.temp(it.tempC) })
            put("temperatureDewPoint", column(hours) { place.temp(it.dewPointC) })
            put("temperatureFeelsLike", column(hours) { place.temp(it.feelsLikeC) })
            put("uvDescription", column(hours) { WeatherData.uvDescription(it.uv) })
            put("uvIndex", column(hours) { it.uv })
            put("validTimeLocal", column(hours) { WeatherData.localIso(place, it.time) })
            put("validTimeUtc", column(hours) { WeatherData.epoch(place, it.time) })
            put("windDirection", column(hours) { it.windDir })
            put("windDirectionCardinal", column(hours) { it.cardinal })
            put("windGust", column(hours) { place.speed(it.windKmh * 1.5) })
            put("windSpeed", column(hours) { place.speed(it.windKmh) })
            put("wxPhraseLong", column(hours) { it.icon.second })
            put("wxPhraseShort", column(hours) { it.icon.second })
        }
    }

    /**
     * The days from today (params "days", 15 by default): highs and lows of each day's hours, and
     * the day and night parts (the weather at 15:00 and 03:00 after it); today's day part is null
     * once the day is over, as the data kit expects.
     */
    fun fifteenDayDailyForecast(at: Place, params: JsonObject): JsonElement {
        val place = at.checked()
        val count = params.str("days")?.toIntOrNull() ?: 15
        val now = place.local
        val dates = (0 until count).map { now.toLocalDate().plusDays(it.toLong()) }
        val dayHours = dates.map { date -> (0 until 24).map { WeatherData.at(place, date.atTime(it, 0)) } }
        val parts = dates.flatMapIndexed { i, date ->
            val day = WeatherData.at(place, date.atTime(15, 0)).takeUnless { i == 0 && now.hour >= 15 }
            listOf(day, WeatherData.at(place, date.plusDays(1).atTime(3, 0)))
        }
        val daylight = dates.map { WeatherData.daylight(place, it) }
        fun atHour(date: java.time.LocalDate, hour: Double) = date.atStartOfDay().plusMinutes((hour * 60).roundToInt().toLong())
        return buildJsonObject {
            put("dayOfWeek", column(dates) { it.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.forLanguageTag(place.locale)) })
            put("expirationTimeUtc", column(dates) { WeatherData.epoch(place, now) + 3600 })
            put("moonPhase", column(dates) { moonPhase(it).second })
            put("moonPhaseCode", column(dates) { moonPhase(it).first })
            put("moonPhaseDay", column(dates) { moonAge(it) })
            put("narrative", column(dates.indices.toList()) { i ->
                val d = dayHours[i]
                "${parts[2 * i + 1]!!.icon.second}. Highs ${place.temp(d.maxOf { it.tempC })} and lows ${place.temp(d.minOf { it.tempC })}."
            })
            put("qpf", column(dayHours) { d -> place.distance(d.sumOf { it.precipMm } / 1000) * 1000 })
            put("qpfSnow", column(dayHours) { d -> place.distance(d.filter { it.snow }.sumOf { it.precipMm } / 100) * 1000 })
            put("sunriseTimeLocal", column(dates.indices.toList()) { WeatherData.localIso(place, atHour(dates[it], daylight[it].first)) })
            put("sunsetTimeLocal", column(dates.indices.toList()) { WeatherData.localIso(place, atHour(dates[it], daylight[it].second)) })
            put("temperatureMax", column(dates.indices.toList()) { i -> if (parts[2 * i] == null) null else place.temp(dayHours[i].maxOf { it.tempC }) })
            put("temperatureMin", column(dayHours) { d -> place.temp(d.minOf { it.tempC }) })
            put("validTimeLocal", column(dates) { WeatherData.localIso(place, it.atTime(7, 0)) })
            put("validTimeUtc", column(dates) { WeatherData.epoch(place, it.atTime(7, 0)) })
            put("daypart", JsonArray(listOf(buildJsonObject {
                put("dayOrNight", column(parts.indices.toList()) { i -> if (parts[i] == null) null else if (i % 2 == 0) "D" else "N" })
                put("daypartName", column(parts.indices.toList()) { i -> if (parts[i] == null) null else place.dayName(dates[i / 2].atStartOfDay()) + if (i % 2 == 0) "" else " Night" })
                put("iconCode", column(parts) { it?.icon?.first })
                put("precipChance", column(parts) { it?.precipChance })
                put("temperature", column(parts) { it?.let { wx -> place.temp(wx.tempC) } })
                put("wxPhraseLong", column(parts) { it?.icon?.second })
                put("wxPhraseShort", column(parts) { it?.icon?.second })
                put("relativeHumidity", column(parts) { it?.humidity })
                put("windSpeed", column(parts) { it?.let { wx -> place.speed(wx.windKmh) } })
                put("windDirectionCardinal", column(parts) { it?.cardinal })
                put("uvIndex", column(parts) { it?.uv })
            })))
        }
    }

    /** Days since the last new moon (a mean lunation from a known new moon). */
    private fun moonAge(date: java.time.LocalDate): Int =
        (((date.toEpochDay() - java.time.LocalDate.of(2000, 1, 6).toEpochDay()) % 29.53 + 29.53) % 29.53).toInt()

    private fun moonPhase(date: java.time.LocalDate): Pair<String, String> = when (moonAge(date)) {
        0, 29 -> "N" to "New Moon"
        in 1..6 -> "WXC" to "Waxing Crescent"
        7 -> "FQ" to "First Quarter"
        in 8..13 -> "WXG" to "Waxing Gibbous"
        14, 15 -> "F" to "Full Moon"
        in 16..21 -> "WNG" to "Waning Gibbous"
        22 -> "LQ" to "Last Quarter"
        else -> "WNC" to "Waning Crescent"
    }
}
