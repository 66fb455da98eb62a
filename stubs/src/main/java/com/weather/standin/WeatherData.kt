/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the weather itself, computed from
 * the place (latitude, longitude), the local date and hour and the units: a climate by latitude
 * and season, a day/night cycle, and a day-to-day swing that differs per place and per date. The
 * Sun API (SunApi.kt) and the pages' weather view data both read it.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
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
            snow -> 16 to "Snow"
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
            put("precip1Hour", place.rain(wx.precipMm))
            put("precip24Hour", place.rain(day.sumOf { it.precipMm }))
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
            put("visibility", round1(place.distance(16.0 - wx.cloud / 10.0)))
            put("windDirection", wx.windDir)
            put("windDirectionCardinal", wx.cardinal)
            put("windGust", place.speed(wx.windKmh * 1.5))
            put("windSpeed", place.speed(wx.windKmh))
            put("wxPhraseLong", phrase)
            put("wxPhraseMedium", phrase)
            put("wxPhraseShort", phrase)
        }
    }

    private fun dayName(place: Place, date: LocalDate) =
        date.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.forLanguageTag(place.locale))

    private fun precipType(wx: Wx) = if (wx.snow) "snow" else if (wx.tempC < 2) "precip" else "rain"

    /** The moon's age in days (0-29) on a date, from a known new moon. */
    fun moonAge(date: LocalDate): Int = Math.floorMod(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 6), date) * 1000 / 29530, 1000).let { (it * 29530 / 1000 / 1000).toInt() }

    fun moonPhase(age: Int): Pair<String, String> = when (age) {
        0, 29 -> "N" to "New Moon"
        in 1..6 -> "WXC" to "Waxing Crescent"
        7 -> "FQ" to "First Quarter"
        in 8..13 -> "WXG" to "Waxing Gibbous"
        14, 15 -> "F" to "Full Moon"
        in 16..21 -> "WNG" to "Waning Gibbous"
        22 -> "LQ" to "Last Quarter"
        else -> "WNC" to "Waning Crescent"
    }

    /** The Sun API's daily forecast (weatherkit's DailyForecastDto, columns by day) for [days] days from today. */
    fun dailyForecast(place: Place, days: Int): JsonElement {
        val today = place.local.toLocalDate()
        val dates = (0 until days).map { today.plusDays(it.toLong()) }
        val hours = dates.map { d -> (0 until 24).map { at(place, d.atTime(it, 0)) } }
        val dayparts = dates.indices.flatMap { i -> listOf(hours[i][14] to "D", hours[i][22] to "N") }
        fun <T> col(f: (Int) -> T) = dates.indices.map(f)
        fun rise(i: Int) = dates[i].atStartOfDay().plusMinutes((daylight(place, dates[i]).first * 60).roundToInt().toLong())
        fun set(i: Int) = dates[i].atStartOfDay().plusMinutes((daylight(place, dates[i]).second * 60).roundToInt().toLong())
        return buildJsonObject {
            put("validTimeUtc", arr(col { epoch(place, dates[it].atTime(7, 0)) }))
            put("validTimeLocal", arr(col { localIso(place, dates[it].atTime(7, 0)) }))
            put("dayOfWeek", arr(col { dayName(place, dates[it]) }))
            put("expirationTimeUtc", arr(col { epoch(place, place.local) + 3600 }))
            put("temperatureMax", arr(col { place.temp(hours[it].maxOf { h -> h.tempC }) }))
            put("temperatureMin", arr(col { place.temp(hours[it].minOf { h -> h.tempC }) }))
            put("calendarDayTemperatureMax", arr(col { place.temp(hours[it].maxOf { h -> h.tempC }) }))
            put("calendarDayTemperatureMin", arr(col { place.temp(hours[it].minOf { h -> h.tempC }) }))
            put("narrative", arr(col { i -> "${hours[i][14].icon.second}. High ${place.temp(hours[i].maxOf { it.tempC })}, low ${place.temp(hours[i].minOf { it.tempC })}." }))
            put("sunriseTimeUtc", arr(col { epoch(place, rise(it)) }))
            put("sunriseTimeLocal", arr(col { localIso(place, rise(it)) }))
            put("sunsetTimeUtc", arr(col { epoch(place, set(it)) }))
            put("sunsetTimeLocal", arr(col { localIso(place, set(it)) }))
            put("moonPhase", arr(col { moonPhase(moonAge(dates[it])).second }))
            put("moonPhaseCode", arr(col { moonPhase(moonAge(dates[it])).first }))
            put("moonPhaseDay", arr(col { moonAge(dates[it]) }))
            put("moonriseTimeUtc", arr(col { epoch(place, dates[it].atTime((6 + moonAge(dates[it]) * 24 / 29) % 24, 0)) }))
            put("moonriseTimeLocal", arr(col { localIso(place, dates[it].atTime((6 + moonAge(dates[it]) * 24 / 29) % 24, 0)) }))
            put("moonsetTimeUtc", arr(col { epoch(place, dates[it].atTime((18 + moonAge(dates[it]) * 24 / 29) % 24, 0)) }))
            put("moonsetTimeLocal", arr(col { localIso(place, dates[it].atTime((18 + moonAge(dates[it]) * 24 / 29) % 24, 0)) }))
            put("qpf", arr(col { i -> place.rain(hours[i].sumOf { it.precipMm }) }))
            put("qpfIce", arr(col { 0.0 }))
            put("qpfRain", arr(col { i -> place.rain(hours[i].filter { !it.snow }.sumOf { it.precipMm }) }))
            put("qpfSnow", arr(col { i -> place.snow(hours[i].filter { it.snow }.sumOf { it.precipMm }) }))
            put("daypart", JsonArray(listOf(buildJsonObject {
                fun <T> dp(f: (Pair<Wx, String>) -> T) = arr(dayparts.map(f))
                put("dayOrNight", dp { it.second })
                put("daypartName", dp { (wx, dn) -> if (dn == "D") dayName(place, wx.time.toLocalDate()) else "${dayName(place, wx.time.toLocalDate())} Night" })
                put("cloudCover", dp { it.first.cloud })
                put("iconCode", dp { it.first.icon.first })
                put("iconCodeExtend", dp { it.first.icon.first * 100 })
                put("narrative", dp { (wx, _) -> "${wx.icon.second}. Winds ${wx.cardinal} at ${place.speed(wx.windKmh)}." })
                put("precipChance", dp { it.first.precipChance })
                put("precipType", dp { precipType(it.first) })
                put("qpf", dp { place.rain(it.first.precipMm * 12) })
                put("qpfIce", dp { 0.0 })
                put("qpfRain", dp { if (it.first.snow) 0.0 else place.rain(it.first.precipMm * 12) })
                put("qpfSnow", dp { if (it.first.snow) place.snow(it.first.precipMm * 12) else 0.0 })
                put("qualifierPhrase", dp { null as String? })
                put("relativeHumidity", dp { it.first.humidity })
                put("snowRange", dp { "" })
                put("temperature", dp { place.temp(it.first.tempC) })
                put("temperatureFeelsLike", dp { place.temp(it.first.feelsLikeC) })
                put("temperatureHeatIndex", dp { place.temp(maxOf(it.first.tempC, it.first.feelsLikeC)) })
                put("temperatureWindChill", dp { place.temp(minOf(it.first.tempC, it.first.feelsLikeC)) })
                put("thunderCategory", dp { if (it.first.icon.first == 4) "Thunder expected" else "No thunder" })
                put("thunderIndex", dp { if (it.first.icon.first == 4) 2 else 0 })
                put("uvDescription", dp { uvDescription(it.first.uv) })
                put("uvIndex", dp { it.first.uv })
                put("windDirection", dp { it.first.windDir })
                put("windDirectionCardinal", dp { it.first.cardinal })
                put("windPhrase", dp { (wx, _) -> "Winds ${wx.cardinal} at ${place.speed(wx.windKmh)}." })
                put("windSpeed", dp { place.speed(it.first.windKmh) })
                put("wxPhraseLong", dp { it.first.icon.second })
                put("wxPhraseShort", dp { it.first.icon.second })
            })))
        }
    }

    /** The Sun API's hourly forecast (weatherkit's HourlyForecastDto, columns by hour) for [hours] hours from this hour. */
    fun hourlyForecast(place: Place, hours: Int): JsonElement {
        val start = place.local.withMinute(0).withSecond(0).withNano(0).plusHours(1)
        val wxs = (0 until hours).map { at(place, start.plusHours(it.toLong())) }
        fun <T> col(f: (Wx) -> T) = arr(wxs.map(f))
        return buildJsonObject {
            put("validTimeUtc", col { epoch(place, it.time) })
            put("validTimeLocal", col { localIso(place, it.time) })
            put("expirationTimeUtc", col { epoch(place, start) + 600 })
            put("dayOfWeek", col { dayName(place, it.time.toLocalDate()) })
            put("dayOrNight", col { if (it.isDay) "D" else "N" })
            put("temperature", col { place.temp(it.tempC) })
            put("temperatureDewPoint", col { place.temp(it.dewPointC) })
            put("temperatureFeelsLike", col { place.temp(it.feelsLikeC) })
            put("temperatureHeatIndex", col { place.temp(maxOf(it.tempC, it.feelsLikeC)) })
            put("temperatureWindChill", col { place.temp(minOf(it.tempC, it.feelsLikeC)) })
            put("relativeHumidity", col { it.humidity })
            put("pressureMeanSeaLevel", col { round1(it.pressureMb) })
            put("cloudCover", col { it.cloud })
            put("visibility", col { round1(place.distance(16.0 - it.cloud / 10.0)) })
            put("iconCode", col { it.icon.first })
            put("iconCodeExtend", col { it.icon.first * 100 })
            put("precipChance", col { it.precipChance })
            put("precipType", col { precipType(it) })
            put("qpf", col { place.rain(it.precipMm) })
            put("qpfIce", col { 0.0 })
            put("qpfRain", col { if (it.snow) 0.0 else place.rain(it.precipMm) })
            put("qpfSnow", col { if (it.snow) place.snow(it.precipMm) else 0.0 })
            put("uvIndex", col { it.uv })
            put("uvDescription", col { uvDescription(it.uv) })
            put("windSpeed", col { place.speed(it.windKmh) })
            put("windGust", col { place.speed(it.windKmh * 1.5) })
            put("windDirection", col { it.windDir })
            put("windDirectionCardinal", col { it.cardinal })
            put("wxPhraseLong", col { it.icon.second })
            put("wxPhraseShort", col { it.icon.second })
            put("wxSeverity", col { if (it.precipChance > 70) 2 else 1 })
            put("stormId", col { null as String? })
        }
    }

    fun round1(x: Double) = Math.round(x * 10) / 10.0

    fun arr(values: List<Any?>): JsonArray = JsonArray(values.map {
        when (it) {
            null -> JsonNull
            is Number -> JsonPrimitive(it)
            is Boolean -> JsonPrimitive(it)
            else -> JsonPrimitive(it.toString())
        }
    })

    fun uvDescription(uv: Int) = when {
        uv <= 2 -> "Low"
        uv <= 5 -> "Moderate"
        uv <= 7 -> "High"
        uv <= 10 -> "Very High"
        else -> "Extreme"
    }

    @Suppress("unused") private val utc = ZoneOffset.UTC
}
