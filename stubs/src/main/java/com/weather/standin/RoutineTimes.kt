/*
 * Part of the stand-in of the app's servers (see StandIn.kt, SunApi.kt): the Sun API's routines
 * best times (v3/routines/besttimes?activity&latitude&longitude&activitydurmin&windowdurmin
 * &windowstartutc), as weatherkit's BestTimesDto reads it. Each hour of the asked window gets a
 * score for the activity from the place's computed weather of that hour (WeatherData.at): the
 * activity's comfortable temperature, rain, wind, daylight and, for the sun-exposed activities, UV;
 * the best times are the run of hours as long as the activity with the highest mean score.
 * Also the view-data kind "Routines" (params geocode, activity, startson, durationmin, units): the
 * summary of the place's computed weather over the routine's window, as RoutinesEndpointResponse reads it.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

object RoutineTimes {
    /** The comfortable temperature range (Celsius) of each activity the app names; others take the last. */
    private val comfort = mapOf(
        "running" to (8.0 to 18.0), "cycling" to (12.0 to 24.0), "hiking" to (10.0 to 22.0), "golf" to (15.0 to 27.0),
        "tennis" to (14.0 to 26.0), "walking" to (10.0 to 25.0), "gardening" to (12.0 to 26.0),
    )
    private val sunExposed = setOf("golf", "gardening", "tennis")

    fun bestTimes(call: Call): JsonElement? {
        val q = call.query
        val lat = q["latitude"]?.toDoubleOrNull() ?: return null
        val lng = q["longitude"]?.toDoubleOrNull() ?: return null
        val activity = q["activity"].orEmpty().lowercase()
        val start = runCatching { OffsetDateTime.parse(q["windowstartutc"].orEmpty()) }.getOrNull()?.toInstant()
            ?.truncatedTo(ChronoUnit.HOURS) ?: return null
        val hours = ((q["windowdurmin"]?.toIntOrNull() ?: 1440) / 60).coerceIn(1, 72)
        val length = ((q["activitydurmin"]?.toIntOrNull() ?: 60) + 59) / 60
        val place = Place(lat, lng, "m", "en-US")
        val scores = (0 until hours).map { h ->
            val at = start.plus(h.toLong(), ChronoUnit.HOURS)
            at to score(activity, WeatherData.at(place, LocalDateTime.ofInstant(at, place.zone)))
        }
        val run = length.coerceAtMost(scores.size)
        val best = (0..scores.size - run).maxByOrNull { i -> scores.subList(i, i + run).sumOf { it.second } } ?: 0
        val chosen = scores.subList(best, best + run)
        fun slot(s: Pair<Instant, Double>) = buildJsonObject { put("Hour", iso(s.first)); put("Score", s.second) }
        return buildJsonObject {
            put("Window", JsonArray(scores.map(::slot)))
            put("BestTimes", buildJsonObject {
                put("Start", iso(chosen.first().first))
                put("End", iso(chosen.last().first.plus(1, ChronoUnit.HOURS)))
                val mean = chosen.sumOf { it.second } / chosen.size
                put("Mean", round2(mean)); put("Avg", round2(mean)); put("Worst", chosen.minOf { it.second })
                put("Hours", JsonArray(chosen.map(::slot)))
            })
        }
    }

    fun summary(place: Place, params: JsonObject): JsonElement {
        val start = runCatching { OffsetDateTime.parse(params.str("startson").orEmpty()) }.getOrNull()?.toInstant()
            ?.truncatedTo(ChronoUnit.HOURS) ?: return JsonNull
        val hours = (((params.str("durationmin")?.toIntOrNull() ?: 60) + 59) / 60).coerceIn(1, 72)
        val wx = (0 until hours).map { WeatherData.at(place, LocalDateTime.ofInstant(start.plus(it.toLong(), ChronoUnit.HOURS), place.zone)) }
        val mean = wx.map { score(params.str("activity").orEmpty().lowercase(), it) }.average()
        val first = wx.first()
        return buildJsonObject {
            put("activityIndex", (1 + mean * 9).roundToInt())
            put("wxPhraseLong", first.icon.second); put("iconCode", first.icon.first)
            put("precipChance", wx.maxOf { it.precipChance }); put("precipType", if (wx.any { it.snow }) "snow" else "rain")
            put("relativeHumidityAvg", wx.map { it.humidity }.average().roundToInt())
            put("windDirectionCardinal", first.cardinal)
            put("windSpeedMin", place.speed(wx.minOf { it.windKmh })); put("windSpeedMax", place.speed(wx.maxOf { it.windKmh }))
            put("windSpeedAvg", place.speed(wx.map { it.windKmh }.average()))
            put("temperatureAvg", place.temp(wx.map { it.tempC }.average()))
            put("temperatureMax", place.temp(wx.maxOf { it.tempC })); put("temperatureMin", place.temp(wx.minOf { it.tempC }))
            put("temperatureFeelsLikeMax", place.temp(wx.maxOf { it.feelsLikeC })); put("temperatureFeelsLikeMin", place.temp(wx.minOf { it.feelsLikeC }))
            put("temperatureFeelsLikeAvg", place.temp(wx.map { it.feelsLikeC }.average()))
            put("temperatureDewPointAvg", place.temp(wx.map { it.dewPointC }.average()))
            put("uvIndexMax", wx.maxOf { it.uv })
        }
    }

    /** 0 (unfit) to 1 (ideal) for [activity] in the weather [wx]. */
    private fun score(activity: String, wx: Wx): Double {
        val (low, high) = comfort[activity] ?: (10.0 to 25.0)
        val cold = (low - wx.tempC).coerceAtLeast(0.0)
        val hot = (wx.tempC - high).coerceAtLeast(0.0)
        var s = 1.0 - (cold + hot) * 0.04
        s -= wx.precipChance / 100.0 * 0.6
        s -= (wx.windKmh - 20).coerceAtLeast(0.0) * 0.015
        if (!wx.isDay) s -= 0.35
        if (activity in sunExposed) s -= (wx.uv - 7).coerceAtLeast(0) * 0.05
        return round2(s.coerceIn(0.0, 1.0))
    }

    private fun round2(v: Double) = (v * 100).roundToInt() / 100.0
    private fun iso(i: Instant) = i.atOffset(ZoneOffset.UTC).toString()
}
