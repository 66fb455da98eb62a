/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the data of the radar page's shelf,
 * computed from the place's weather (WeatherData.kt): the fifteen-minute forecast (the
 * FifteenMinuteForecast view data of the timeline and its module), 24 steps from the current
 * quarter hour, each the weather between the hours around it.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

object MapData {
    /** FifteenMinuteForecast: six hours in quarter hours, each between the hours around it. */
    fun fifteenMinuteForecast(place: Place, params: JsonObject): JsonElement {
        val start = place.local.withSecond(0).withNano(0).let { it.withMinute(it.minute / 15 * 15) }
        val steps = (0 until 24).map { start.plusMinutes(15L * it) }
        val locale = Locale.forLanguageTag(place.locale)
        // Each step: its time, the weather of its hour, of the next hour, and how far between them.
        val rows = steps.map { t -> Step(t, WeatherData.at(place, t.withMinute(0)), WeatherData.at(place, t.withMinute(0).plusHours(1)), t.minute / 60.0) }
        fun column(pick: (Step) -> Any) = JsonArray(rows.map { pick(it).let { v -> if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) } })
        return buildJsonObject {
            put("dayOfWeek", column { it.time.dayOfWeek.getDisplayName(TextStyle.FULL, locale) })
            put("iconCode", column { it.wx.icon.first })
            put("iconCodeExtend", column { it.wx.icon.first * 100 })
            put("precipChance", column { it.mix { w -> w.precipChance.toDouble() }.roundToInt() })
            put("precipRate", column { if (it.wx.snow) 0.0 else place.rain(it.wx.precipMm / 4) })
            put("precipType", column { if (it.wx.snow) "snow" else if (it.wx.precipMm > 0) "rain" else "precip" })
            put("relativeHumidity", column { it.wx.humidity })
            put("snowRate", column { if (it.wx.snow) place.snow(it.wx.precipMm / 4) else 0.0 })
            put("temperature", column { place.temp(it.mix { w -> w.tempC }).toString() })
            put("temperatureFeelsLike", column { place.temp(it.mix { w -> w.feelsLikeC }) })
            put("validTimeLocal", column { WeatherData.localIso(place, it.time) })
            put("windDirection", column { it.wx.windDir })
            put("windDirectionCardinal", column { it.wx.cardinal })
            put("windSpeed", column { place.speed(it.mix { w -> w.windKmh }) })
            put("wxPhraseLong", column { it.wx.icon.second })
            put("wxSeverity", column { if (it.wx.precipChance >= 70) 2 else 1 })
        }
    }

    private class Step(val time: LocalDateTime, val wx: Wx, val next: Wx, val f: Double) {
        fun mix(of: (Wx) -> Double) = of(wx) + (of(next) - of(wx)) * f
    }
}
