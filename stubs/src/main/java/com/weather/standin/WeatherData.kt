/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the weather itself, computed from
 * the place (latitude, longitude), the local date and hour and the units: a climate by latitude
 * and season, a day/night cycle, and a day-to-day swing that differs per place and per date. The
 * Sun API (SunApi.kt) and the pages' weather view data both read it.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** One hour's weather at a place, in metric (°C, km/h, mm, km). */
class Wx(
    val time: LocalDateTime,
    val tempC: Double,
    val humidity: Int,
    val windKmh: Double,
    val windDir: Int,
    val cloud: Int,
    val precipChance: Int,
    val precipMm: Double,
    val pressureMb: Double,
    val uv: Int,
    val isDay: Boolean,
) {
    val dewPointC: Double get() = tempC - (100 - humidity) / 5.0
    val feelsLikeC: Double get() = if (tempC < 10) tempC - windKmh / 10 else tempC + (humidity - 50) / 20.0
    val snow: Boolean get() = precipChance >= 50 && tempC <= 0.5

    /** The icon code (0-47 scale the app's icons use) and its phrase. */
    val icon: Pair<Int, String>
        get() = when {
            precipChance >= 70 && snow -> 16 to "Snow"
            precipChance >= 70 && cloud > 85 -> 4 to "Thunderstorms"
            precipChance >= 60 -> 12 to "Rain"
            precipChance >= 40 -> (if (isDay) 39 else 45) to "Scattered Showers"
            cloud > 80 -> 26 to "Cloudy"
            cloud > 55 -> (if (isDay) 28 else 27) to "Mostly Cloudy"
            cloud > 25 -> (if (isDay) 30 else 29) to "Partly Cloudy"
            else -> (if (isDay) 32 else 31) to (if (isDay) "Sunny" else "Clear")
        }

    val cardinal: String get() = CARDINALS[((windDir + 11.25) / 22.5).toInt() % 16]

    companion object {
        val CARDINALS = listOf("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW")
    }
}

object WeatherData {
    val ISO_LOCAL: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    /** Sunrise and sunset hours (local, fractional) at the place on a date. */
    fun daylight(place: Place, date: LocalDate): Pair<Double, Double> {
        val decl = 23.44 * sin(2 * PI * (date.dayOfYear - 81) / 365.0)
        val x = -Math.tan(Math.toRadians(place.lat.coerceIn(-66.0, 66.0))) * Math.tan(Math.toRadians(decl))
        val half = Math.toDegrees(Math.acos(x.coerceIn(-1.0, 1.0))) / 15.0
        val noon = 12.0 + (place.zone.totalSeconds / 3600.0 - place.lng / 15.0)
        return (noon - half) to (noon + half)
    }

    /** The weather at a place at a local hour. */
    fun at(place: Place, time: LocalDateTime): Wx {
        val date = time.toLocalDate()
        val season = cos(2 * PI * (date.dayOfYear - 200) / 365.0) * (if (place.lat >= 0) 1 else -1)
        val climate = 28 - abs(place.lat) * 0.45 + season * (4 + abs(place.lat) * 0.22)
        val (rise, set) = daylight(place, date)
        val hour = time.hour + time.minute / 60.0
        val diurnal = -cos(2 * PI * (hour - 3) / 24.0) * 5.5
        val dayNoise = (place.noise(date) - 0.5) * 8
        val cloud = ((place.noise("c$date") * 70 + place.noise("c$date${time.hour / 6}") * 30)).roundToInt()
        val chance = (((cloud - 40).coerceAtLeast(0) * 1.6) * place.noise("p$date${time.hour / 3}")).roundToInt().coerceIn(0, 100)
        val isDay = hour in rise..set
        val uv = if (isDay) ((sin(PI * (hour - rise) / (set - rise)) * (11 - abs(place.lat) / 8) * (1 - cloud / 150.0)).roundToInt()).coerceAtLeast(0) else 0
        return Wx(
            time = time,
            tempC = climate + diurnal + dayNoise - cloud / 25.0,
            humidity = (45 + cloud / 3 + place.noise("h$date") * 20).roundToInt().coerceIn(10, 100),
            windKmh = 5 + place.noise("w$date${time.hour / 4}") * 30,
            windDir = (place.noise("d$date") * 360).roundToInt() % 360,
            cloud = cloud,
            precipChance = chance,
            precipMm = if (chance >= 40) chance / 25.0 * place.noise("m$date${time.hour}") else 0.0,
            pressureMb = 1000 + place.noise("b$date") * 30,
            uv = uv,
            isDay = isDay,
        )
    }

    fun localIso(place: Place, time: LocalDateTime): String = time.atOffset(place.zone).format(ISO_LOCAL)
    fun epoch(place: Place, time: LocalDateTime): Long = time.toEpochSecond(place.zone)

    /** The Sun API's current observations (weatherkit's CurrentObservationsDto), in the request's units. */
    fun currentObservations(place: Place, params: JsonObject): JsonElement {
        val now = place.local.withMinute(0).withSecond(0).withNano(0)
        val wx = at(place, now)
        val day = (0 until 24).map { at(place, now.minusHours(it.toLong())) }
        val (rise, set) = daylight(place, now.toLocalDate())
        val riseTime = now.toLocalDate().atStartOfDay().plusMinutes((rise * 60).roundToInt().toLong())
        val setTime = now.toLocalDate().atStartOfDay().plusMinutes((set * 60).roundToInt().toLong())
        val (icon, phrase) = wx.icon
        return buildJsonObject {
            put("cloudCoverPhrase", phrase)
            put("dayOfWeek", now.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.forLanguageTag(place.locale)))
            put("dayOrNight", if (wx.isDay) "D" else "N")
            put("expirationTimeUtc", epoch(place, now) + 600)
            put("iconCode", icon)
            put("iconCodeExtend", icon * 100)
            put("precip1Hour", place.distance(wx.precipMm / 1000) * 1000)
            put("precip24Hour", day.sumOf { it.precipMm })
            put("pressureAltimeter", if (place.unitCode == "e") wx.pressureMb / 33.864 else wx.pressureMb)
            put("pressureChange", wx.pressureMb - at(place, now.minusHours(3)).pressureMb)
            put("pressureMeanSeaLevel", wx.pressureMb)
            put("pressureTendencyCode", if (at(place, now.minusHours(3)).pressureMb < wx.pressureMb) 1 else 2)
            put("pressureTendencyTrend", if (at(place, now.minusHours(3)).pressureMb < wx.pressureMb) "Rising" else "Falling")
            put("relativeHumidity", wx.humidity)
            put("sunriseTimeLocal", localIso(place, riseTime))
            put("sunriseTimeUtc", epoch(place, riseTime))
            put("sunsetTimeLocal", localIso(place, setTime))
            put("sunsetTimeUtc", epoch(place, setTime))
            put("temperature", place.temp(wx.tempC))
            put("temperatureChange24Hour", place.temp(wx.tempC) - place.temp(day.last().tempC))
            put("temperatureDewPoint", place.temp(wx.dewPointC))
            put("temperatureFeelsLike", place.temp(wx.feelsLikeC))
            put("temperatureHeatIndex", place.temp(maxOf(wx.tempC, wx.feelsLikeC)))
            put("temperatureMax24Hour", place.temp(day.maxOf { it.tempC }))
            put("temperatureMaxSince7Am", place.temp(day.take((now.hour - 7).coerceIn(1, 24)).maxOf { it.tempC }))
            put("temperatureMin24Hour", place.temp(day.minOf { it.tempC }))
            put("temperatureWindChill", place.temp(minOf(wx.tempC, wx.feelsLikeC)))
            put("uvDescription", uvDescription(wx.uv))
            put("uvIndex", wx.uv)
            put("validTimeLocal", localIso(place, now))
            put("validTimeUtc", epoch(place, now))
            put("visibility", place.distance(16.0 - wx.cloud / 10.0))
            put("windDirection", wx.windDir)
            put("windDirectionCardinal", wx.cardinal)
            put("windGust", place.speed(wx.windKmh * 1.5))
            put("windSpeed", place.speed(wx.windKmh))
            put("wxPhraseLong", phrase)
            put("wxPhraseMedium", phrase)
            put("wxPhraseShort", phrase)
        }
    }

    fun uvDescription(uv: Int) = when {
        uv <= 2 -> "Low"
        uv <= 5 -> "Moderate"
        uv <= 7 -> "High"
        uv <= 10 -> "Very High"
        else -> "Extreme"
    }

    @Suppress("unused") private val utc = ZoneOffset.UTC
}
