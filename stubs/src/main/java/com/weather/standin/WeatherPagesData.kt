/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the view data of the weather pages
 * (the landing's sub-tabs: today, hourly, daily, sun and moon, health, severe weather) and the
 * weather risk at a trip's airports, computed from the place, units, locale and the local date and
 * hour with the weather of WeatherData.kt. Each kind answers in the shape the app decodes for it
 * (the Moshi view data classes of corgikit's sdui.viewdata and the b2c transports they are re-read as).
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

object WeatherPagesData {

    private fun Place.javaLocale(): Locale = Locale.forLanguageTag(locale)
    private fun Place.today(): LocalDate = local.toLocalDate()
    private fun Place.thisHour(): LocalDateTime = local.withMinute(0).withSecond(0).withNano(0)
    private fun JsonObject.int(key: String, default: Int): Int = str(key)?.toIntOrNull() ?: default

    /** A column of values, one per item. */
    private fun JsonObjectBuilder.column(name: String, values: List<Any?>) {
        put(name, JsonArray(values.map { v ->
            when (v) {
                null -> JsonNull
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                else -> JsonPrimitive(v.toString())
            }
        }))
    }

    private fun round1(v: Double) = (v * 10).roundToInt() / 10.0
    private fun at(place: Place, date: LocalDate, hourOfDay: Double): LocalDateTime =
        date.atStartOfDay().plusMinutes((hourOfDay * 60).roundToInt().toLong())

    // ---- the landing's sub-tabs ----------------------------------------------------------------

    /**
     * DynamicSubtabs of the Home tab: today, hourly, daily, the severe weather tab while the place
     * has an alert of its own (not a mere statement), sun and moon, and the health tabs. Each tab's
     * content is its page, loaded on its own; params "headerId" names the header node of today.
     */
    fun dynamicSubtabs(place: Place, params: JsonObject): JsonElement {
        val severe = hazards(place).any { it.phenomena != "SPS" }
        val tabs = listOfNotNull(
            Triple("today", "Today", "Today SubTab Page"),
            Triple("hourly", "Hourly", "Hourly Hourly Subtab Page"),
            Triple("daily", "Daily", "Landing Daily Tab Page"),
            if (severe) Triple("event", "Severe", "Home Event Subtab Page") else null,
            Triple("sunAndMoon", "Sun & Moon", "Sun Moon Detail Page"),
            Triple("allergy", "Allergy", "Health Allergy Page"),
            Triple("flu", "Cold & Flu", "Cold And Flu Detail Page"),
            Triple("breathing", "Breathing", "Breathing Detail Page"),
            Triple("skin", "Skin", "Skin Health Detail Page"),
        )
        return buildJsonObject {
            put("initiallySelectedSubtab", 0)
            put("subtabs", buildJsonArray {
                for ((id, title, pageKey) in tabs) add(buildJsonObject {
                    put("id", id)
                    put("title", title)
                    put("pageKey", pageKey)
                    if (id == "today") params.str("headerId")?.let { put("headerId", it) }
                    put("content", buildJsonObject {
                        put("_type", "Module:Async Page")
                        put("_id", "subtab-$id")
                        put("_name", pageKey)
                        put("pageKey", pageKey)
                    })
                })
            })
        }
    }

    // ---- hourly -------------------------------------------------------------------------------

    /** HourlyForecast360 from this hour on (WeatherData's hourly forecast); params "hours" (default 48). */
    fun hourlyForecast(place: Place, params: JsonObject): JsonElement = WeatherData.hourlyForecast(place, params.int("hours", 48))

    // ---- daily, sun and moon -----------------------------------------------------------------

    /** One day at the place: its hours, extremes, daylight and moon. */
    private class Day(val place: Place, val date: LocalDate) {
        val hours = (0 until 24).map { WeatherData.at(place, date.atTime(it, 0)) }
        val maxC = hours.maxOf { it.tempC }
        val minC = hours.minOf { it.tempC }
        val sun = WeatherData.daylight(place, date)
        val moon = Moon(date)
    }

    /** The moon on a date (WeatherData's age and phase): phase index 0-7, name, and rise and set hours as in the daily forecast. */
    private class Moon(date: LocalDate) {
        val age: Int = WeatherData.moonAge(date)
        val phaseIndex: Int = PHASES.indexOf(WeatherData.moonPhase(age).first)
        val name: String = WeatherData.moonPhase(age).second
        val rise: Double = ((6 + age * 24 / 29) % 24).toDouble()
        val set: Double = ((18 + age * 24 / 29) % 24).toDouble()

        companion object {
            const val SYNODIC = 29.5
            val PHASES = listOf("N", "WXC", "FQ", "WXG", "F", "WNG", "LQ", "WNC")
        }
    }

    /** FifteenDayDailyForecast (WeatherData's daily forecast with its day and night parts); params "days" (default 15). */
    fun dailyForecast(place: Place, params: JsonObject): JsonElement = WeatherData.dailyForecast(place, params.int("days", 15))

    // ---- sun and moon -------------------------------------------------------------------------

    /** Astronomy: dawn, dusk, sunrise, sunset, zenith, moonrise, moonset and the lunar phase per day; params "days" (default 15). */
    fun astronomy(place: Place, params: JsonObject): JsonElement {
        val days = (0 until params.int("days", 15)).map { Day(place, place.today().plusDays(it.toLong())) }
        fun iso(d: Day, h: Double) = WeatherData.localIso(place, at(place, d.date, h))
        fun utc(d: Day, h: Double) = WeatherData.epoch(place, at(place, d.date, h))
        return buildJsonObject {
            column("civilDawnTimeLocal", days.map { iso(it, it.sun.first - 0.5) })
            column("civilDuskTimeLocal", days.map { iso(it, it.sun.second + 0.5) })
            column("lunarPhaseCode", days.map { it.moon.phaseIndex })
            column("lunarPhaseDescription", days.map { it.moon.name })
            column("moonRiseIconCode", days.map { it.moon.phaseIndex })
            column("moonSetIconCode", days.map { it.moon.phaseIndex })
            column("moonriseTimeLocal", days.map { iso(it, it.moon.rise) })
            column("moonsetTimeLocal", days.map { iso(it, it.moon.set) })
            column("moonriseTimeUTC", days.map { utc(it, it.moon.rise) })
            column("moonsetTimeUTC", days.map { utc(it, it.moon.set) })
            column("nauticalDawnTimeLocal", days.map { iso(it, it.sun.first - 1.0) })
            column("nauticalDawnTimeUTC", days.map { utc(it, it.sun.first - 1.0) })
            column("nauticalDuskTimeLocal", days.map { iso(it, it.sun.second + 1.0) })
            column("nauticalDuskTimeUTC", days.map { utc(it, it.sun.second + 1.0) })
            column("sunriseTimeLocal", days.map { iso(it, it.sun.first) })
            column("sunriseTimeUTC", days.map { utc(it, it.sun.first) })
            column("sunsetTimeLocal", days.map { iso(it, it.sun.second) })
            column("sunsetTimeUTC", days.map { utc(it, it.sun.second) })
            column("zenithTimeLocal", days.map { iso(it, (it.sun.first + it.sun.second) / 2) })
            column("zenithTimeUTC", days.map { utc(it, (it.sun.first + it.sun.second) / 2) })
        }
    }

    /** StargazingHourlyForecast: a 0-10 index per hour for the next 24 hours, from the cloud and the moon. */
    fun stargazing(place: Place, params: JsonObject): JsonElement {
        val hours = stargazingHours(place).map { it.first }
        val index = stargazingHours(place).map { it.second }
        return buildJsonObject {
            column("stargazingCategory", index.map(::stargazingCategory))
            column("stargazingIndex", index)
            column("dayOfWeek", hours.map { it.time.dayOfWeek.getDisplayName(TextStyle.FULL, place.javaLocale()) })
            column("dayOrNight", hours.map { if (it.isDay) "D" else "N" })
            column("validTimeUtc", hours.map { WeatherData.epoch(place, it.time) })
            column("validTimeLocal", hours.map { WeatherData.localIso(place, it.time) })
        }
    }

    /** The next 24 hours with their stargazing index. */
    private fun stargazingHours(place: Place): List<Pair<Wx, Int>> = (0 until 24).map { WeatherData.at(place, place.thisHour().plusHours(it.toLong())) }.map { wx ->
        wx to if (wx.isDay) 0 else {
            val moonLight = abs(Moon(wx.time.toLocalDate()).age - Moon.SYNODIC / 2) / (Moon.SYNODIC / 2) // 1 at new moon
            ((100 - wx.cloud) / 10.0 * (0.5 + moonLight / 2)).roundToInt().coerceIn(0, 10)
        }
    }

    private fun stargazingCategory(index: Int) = when { index >= 8 -> "Excellent"; index >= 6 -> "Good"; index >= 4 -> "Fair"; else -> "Poor" }

    /**
     * TidesUpcomingForecast: the highs and lows of the next three days on a plain harmonic tide, the
     * lunar M2 (12.42 h) and solar S2 (12 h) constituents, their amplitude from the place and their
     * phases from its longitude (the moon's and the sun's transits); heights above the lowest low water.
     */
    fun tides(place: Place, params: JsonObject): JsonElement {
        val range = 0.5 + place.noise("tide") * 2.5
        val m2 = Math.toRadians(2 * place.lng) + place.noise("m2") * PI
        val s2 = Math.toRadians(2 * place.lng) + place.noise("s2") * PI
        val level = { h: Double -> range / 2 * (1 + 0.7 * cos(2 * PI * h / 12.4206 - m2) + 0.3 * cos(2 * PI * h / 12.0 - s2)) }
        val start = place.thisHour()
        val hours = start.toEpochSecond(place.zone) / 3600.0
        val steps = (0..72 * 10).map { hours + it / 10.0 }
        val turns = (1 until steps.size - 1).filter { i -> (level(steps[i]) - level(steps[i - 1])) * (level(steps[i + 1]) - level(steps[i])) < 0 }
        val events = turns.map { start.plusMinutes(it * 6L) }
        val highs = turns.map { level(steps[it]) > level(steps[it - 1]) }
        val heights = turns.map { level(steps[it]) }
        val units = if (place.unitCode == "e") 3.281 else 1.0
        return buildJsonObject {
            put("adminDistrict", JsonNull)
            put("adminDistrictCode", JsonNull)
            put("countryCode", JsonNull)
            put("latitude", place.lat)
            put("longitude", place.lng)
            put("stationId", "ST%04d".format((place.noise("station") * 10000).toInt()))
            put("tidalStationName", "Station %.1f, %.1f".format(Locale.ROOT, place.lat, place.lng))
            put("tideHighAnnualMax", ((range * 1.3) * units).roundToInt())
            put("tideLowAnnualMin", (-range * 0.5 * units).roundToInt())
            put("tidalForecast", buildJsonObject {
                column("predictionType", events.map { "Predicted" })
                column("tideHeight", heights.map { round1(it * units) })
                column("tideId", events.indices.toList())
                column("tideType", highs.map { if (it) "H" else "L" })
                column("validTimeLocal", events.map { WeatherData.localIso(place, it) })
                column("validTimeUtc", events.map { WeatherData.localIso(place, it) })
            })
        }
    }

    // ---- insights -----------------------------------------------------------------------------

    /** Insights: one insight of the type in params "insightType", written from the coming hours. */
    fun insights(place: Place, params: JsonObject): JsonElement {
        val type = params.str("insightType") ?: "precipInsight"
        val start = place.thisHour()
        val next = (0 until 24).map { WeatherData.at(place, start.plusHours(it.toLong())) }
        val wet = next.firstOrNull { it.precipChance >= 40 }
        val hourText = { t: LocalDateTime -> t.toLocalTime().toString() }
        val today = Day(place, place.today())
        val (headline, text) = when (type) {
            "precipInsight" -> if (wet != null) "${if (wet.snow) "Snow" else "Rain"} ahead" to "${if (wet.snow) "Snow" else "Rain"} likely from ${hourText(wet.time)} (${wet.precipChance}%)."
            else "Dry hours ahead" to "No rain expected for the next 24 hours."
            "daylightTimeInsight" -> "Daylight" to "%dh %02dm of daylight today.".format((today.sun.second - today.sun.first).toInt(), (((today.sun.second - today.sun.first) % 1) * 60).roundToInt())
            "pollenTrendInsight", "pollenOutlookInsight" -> "Pollen" to "Pollen ${pollenRisk(pollenIndex(place, place.today(), "tree")).lowercase()} today; tree pollen leads."
            "breathingInsight" -> "Air quality" to "Air quality ${aqiCategory(aqi(place, start)).lowercase()} this hour (AQI ${aqi(place, start)})."
            "fluInsight" -> "Cold & flu" to "Flu risk ${fluRisk(place, place.today()).lowercase()} this week."
            "trendingUvIndexInsight" -> "UV" to "UV index peaks at ${next.maxOf { it.uv }} today."
            "stargazingInsight" -> stargazingHours(place).maxBy { it.second }.let { (wx, i) -> "Stargazing" to "${stargazingCategory(i)} stargazing around ${hourText(wx.time)} tonight." }
            else -> "Today" to "${next.first().icon.second} now; high ${place.temp(today.maxC)}°, low ${place.temp(today.minC)}°."
        }
        return buildJsonArray {
            add(buildJsonObject {
                put("insightType", type)
                put("insightHeadline", buildJsonArray { add(headline) })
                put("insightText", buildJsonArray { add(text) })
                put("insightTextLong", buildJsonArray { add(text) })
                put("insightValidTimeUtc", WeatherData.epoch(place, start))
                put("insightPriority", 1)
                put("insightShowCard", true)
            })
        }
    }

    // ---- severe weather ----------------------------------------------------------------------

    /** A hazard in the coming 48 hours at the place, as a government-style alert. */
    class Hazard(val phenomena: String, val significance: String, val name: String, val severity: String, val severityCode: Int, val start: LocalDateTime, val end: LocalDateTime, val text: String, val instruction: String)

    /**
     * The alerts for the place: thunderstorms, snow, wind, heat or cold found in its next 48 hours,
     * or, with none of these, a special weather statement about the most notable hour.
     */
    fun hazards(place: Place): List<Hazard> {
        val start = place.thisHour()
        val hours = (0 until 48).map { WeatherData.at(place, start.plusHours(it.toLong())) }
        val unit = if (place.unitCode == "e") "F" else "C"
        val speed = if (place.unitCode == "m") "km/h" else "mph"
        fun span(list: List<Wx>) = list.first().time to list.last().time.plusHours(1)
        val found = mutableListOf<Hazard>()
        hours.filter { it.icon.first == 4 }.takeIf { it.isNotEmpty() }?.let { storms ->
            val (a, b) = span(storms)
            found += Hazard("SV", "A", "Severe Thunderstorm Watch", "Severe", 2, a, b,
                "Thunderstorms are expected, with up to ${place.rain(storms.maxOf { it.precipMm })} ${if (place.unitCode == "e") "in" else "mm"} of rain an hour and gusts to ${place.speed(storms.maxOf { it.windKmh } * 1.5)} $speed.",
                "Move indoors when thunder roars. Stay away from windows.")
        }
        hours.filter { it.snow }.takeIf { it.isNotEmpty() }?.let { snow ->
            val (a, b) = span(snow)
            found += Hazard("WS", "W", "Winter Storm Warning", "Moderate", 3, a, b,
                "Snow expected for ${snow.size} hours, with temperatures near ${place.temp(snow.minOf { it.tempC })}$unit.",
                "Travel could be very difficult. Keep an extra flashlight, food and water in your vehicle.")
        }
        hours.filter { it.windKmh * 1.5 >= 45 }.takeIf { it.isNotEmpty() }?.let { windy ->
            val (a, b) = span(windy)
            found += Hazard("WI", "Y", "Wind Advisory", "Minor", 4, a, b,
                "${windy.first().cardinal} winds with gusts up to ${place.speed(windy.maxOf { it.windKmh } * 1.5)} $speed.",
                "Secure outdoor objects. Use extra caution while driving.")
        }
        hours.filter { it.tempC >= 35 }.takeIf { it.isNotEmpty() }?.let { hot ->
            val (a, b) = span(hot)
            found += Hazard("HT", "Y", "Heat Advisory", "Moderate", 3, a, b,
                "Temperatures up to ${place.temp(hot.maxOf { it.tempC })}$unit.", "Drink plenty of fluids and stay out of the sun.")
        }
        hours.filter { it.feelsLikeC <= -20 }.takeIf { it.isNotEmpty() }?.let { cold ->
            val (a, b) = span(cold)
            found += Hazard("WC", "Y", "Wind Chill Advisory", "Moderate", 3, a, b,
                "Wind chills as low as ${place.temp(cold.minOf { it.feelsLikeC })}$unit.", "Dress in layers and cover exposed skin.")
        }
        if (found.isEmpty()) {
            val wettest = hours.maxBy { it.precipChance * 100 + it.windKmh }
            found += Hazard("SPS", "S", "Special Weather Statement", "Minor", 4, wettest.time, wettest.time.plusHours(3),
                "${wettest.icon.second} around ${wettest.time.toLocalTime()}, ${place.temp(wettest.tempC)}$unit with ${wettest.cardinal} winds at ${place.speed(wettest.windKmh)} $speed.",
                "")
        }
        return found
    }

    private fun Hazard.key(place: Place) = "%s%s-%s-%.2f_%.2f".format(Locale.ROOT, phenomena, significance, start.toLocalDate(), place.lat, place.lng)

    private fun JsonObjectBuilder.alertFields(place: Place, h: Hazard, index: Int) {
        val issued = place.thisHour().minusHours(1)
        put("detailKey", h.key(place))
        put("messageTypeCode", 1)
        put("messageType", "New")
        put("productIdentifier", h.phenomena)
        put("phenomena", h.phenomena)
        put("significance", h.significance)
        put("eventTrackingNumber", "%04d".format(index + 1))
        put("officeCode", "STND")
        put("officeName", "Stand-in Weather Office")
        put("officeCountryCode", "US")
        put("eventDescription", h.name)
        put("severityCode", h.severityCode)
        put("severity", h.severity)
        put("categories", buildJsonArray { add(buildJsonObject { put("category", "Met"); put("categoryCode", 2) }) })
        put("responseTypes", buildJsonArray { add(buildJsonObject { put("responseType", if (h.significance == "W") "Prepare" else "Monitor"); put("responseTypeCode", if (h.significance == "W") 2 else 6) }) })
        put("urgency", "Expected")
        put("urgencyCode", 2)
        put("certainty", "Likely")
        put("certaintyCode", 2)
        put("effectiveTimeLocal", WeatherData.localIso(place, issued))
        put("effectiveTimeLocalTimeZone", "UTC%+d".format(place.zone.totalSeconds / 3600))
        put("expireTimeLocal", WeatherData.localIso(place, h.end))
        put("expireTimeLocalTimeZone", "UTC%+d".format(place.zone.totalSeconds / 3600))
        put("expireTimeUTC", WeatherData.epoch(place, h.end))
        put("onsetTimeLocal", WeatherData.localIso(place, h.start))
        put("onsetTimeLocalTimeZone", "UTC%+d".format(place.zone.totalSeconds / 3600))
        put("latitude", place.lat)
        put("longitude", place.lng)
        put("areaId", "Z%03d".format((place.noise("zone") * 1000).toInt()))
        put("areaName", "Area around %.1f, %.1f".format(Locale.ROOT, place.lat, place.lng))
        put("areaTypeCode", "Z")
        put("countryCode", "US")
        put("headlineText", "${h.name} until ${h.end.toLocalTime()}")
        put("source", "Stand-in Weather Service")
        put("disclaimer", "Computed by the stand-in from its forecast.")
        put("issueTimeLocal", WeatherData.localIso(place, issued))
        put("issueTimeLocalTimeZone", "UTC%+d".format(place.zone.totalSeconds / 3600))
        put("identifier", h.key(place))
        put("processTimeUTC", WeatherData.epoch(place, issued))
        put("endTimeLocal", WeatherData.localIso(place, h.end))
        put("endTimeLocalTimeZone", "UTC%+d".format(place.zone.totalSeconds / 3600))
        put("endTimeUTC", WeatherData.epoch(place, h.end))
        put("displayRank", index + 1)
    }

    /** HeadlineAlerts: the place's alerts in the alert headlines' shape. */
    fun headlineAlerts(place: Place, params: JsonObject): JsonElement = buildJsonObject {
        put("metadata", buildJsonObject {
            put("language", place.locale)
            put("next", JsonNull)
            put("version", "1")
            put("expire_time_gmt", WeatherData.epoch(place, place.thisHour()) + 300)
        })
        put("alerts", buildJsonArray { hazards(place).forEachIndexed { i, h -> add(buildJsonObject { alertFields(place, h, i) }) } })
    }

    /** AlertDetails: each of the place's alerts with its text and instructions. */
    fun alertDetails(place: Place, params: JsonObject): JsonElement = buildJsonArray {
        hazards(place).forEachIndexed { i, h ->
            val treatment = h.treatment()
            add(buildJsonObject {
                put("alertIconTreatment", treatment)
                put("navbarAlertTreatment", treatment)
                put("ctaAlertTreatment", treatment)
                put("detailKey", h.key(place))
                put("details", buildJsonObject {
                    put("alertDetail", buildJsonObject {
                        alertFields(place, h, i)
                        put("texts", buildJsonArray {
                            add(buildJsonObject {
                                put("languageCode", place.locale)
                                put("description", h.text)
                                put("instruction", h.instruction)
                                put("overview", h.name)
                            })
                        })
                    })
                })
            })
        }
    }

    private fun Hazard.treatment() = when (severityCode) { 1, 2 -> "Red"; 3 -> "Orange"; else -> "Yellow" }

    /**
     * NWSAlert: the place's highest alert (the first of its alerts, display rank 1) with its
     * treatments; its local times as ISO-8601 instants with the offset as +hh:mm, as the app reads them.
     */
    fun nwsAlert(place: Place, params: JsonObject): JsonElement {
        val h = hazards(place).first()
        val alert = buildJsonObject { alertFields(place, h, 0) }.mapValues { (key, value) ->
            if (!key.endsWith("TimeLocal")) value
            else JsonPrimitive(OffsetDateTime.parse(value.strOrNull(), WeatherData.ISO_LOCAL).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
        return buildJsonObject {
            put("alertIconTreatment", h.treatment())
            put("navbarAlertTreatment", h.treatment())
            put("ctaAlertTreatment", h.treatment())
            put("highestCurrentAlert", JsonObject(alert))
        }
    }

    /**
     * Insights of type severeStormInsight: the storm risk of the coming 24 hours, from their
     * thunderstorm hours (icon code 4). Three threats, each a level 0-5 and 0 without a storm hour
     * (spcLabel and spcValue, in the order wind, tornado, hail), each the highest of the storm hours:
     * wind from the gust (windKmh * 1.5), a level per 12 km/h; tornado from warm air (10-30 °C)
     * with heavy rain or strong wind; hail from the hail size, which grows with the rain and is
     * largest near 15 °C, a level per 10 mm. The headline's risk is the highest level; the text
     * names the wettest hour. The boxes: the tornado threat, the damage threat (from the risk), the
     * largest hail and the strongest gust, in the place's units. The wettest hour and the gust are
     * of the storm hours, else of all.
     */
    fun severeInsight(place: Place, params: JsonObject): JsonElement {
        val start = place.thisHour()
        val hours = (0 until 24).map { WeatherData.at(place, start.plusHours(it.toLong())) }
        val storms = hours.filter { it.icon.first == 4 }
        val gustKmh = { wx: Wx -> wx.windKmh * 1.5 }
        val hailMm = { wx: Wx -> 50 * wx.precipMm / 4 * (1 - abs(wx.tempC - 15) / 20).coerceAtLeast(0.0) }
        val tornado = { wx: Wx -> 5 * ((wx.tempC - 10) / 20).coerceIn(0.0, 1.0) * (wx.precipMm / 4 + (wx.windKmh - 5) / 30) / 2 }
        val levels = listOf(storms.maxOfOrNull { gustKmh(it) / 12 }, storms.maxOfOrNull(tornado), storms.maxOfOrNull { hailMm(it) / 10 })
            .map { (it ?: 0.0).toInt().coerceIn(0, 5) }
        val risk = levels.max()
        val worst = storms.ifEmpty { hours }.maxBy { it.precipChance * 100 + it.cloud }
        val gust = "${place.speed(storms.ifEmpty { hours }.maxOf(gustKmh))} ${if (place.unitCode == "m") "km/h" else "mph"}"
        val hail = (storms.maxOfOrNull(hailMm) ?: 0.0).let { if (place.unitCode == "e") "%.2f in".format(Locale.ROOT, it / 25.4) else "${it.roundToInt()} mm" }
        val labels = listOf("No Risk", "Marginal", "Slight", "Enhanced", "Moderate", "High")
        return buildJsonArray {
            add(buildJsonObject {
                put("insightType", "severeStormInsight")
                put("insightHeadline", buildJsonArray { add(if (risk == 0) "No storm risk" else "${labels[risk]} storm risk") })
                put("insightText", buildJsonArray { add("${worst.icon.second} around ${worst.time.toLocalTime()}.") })
                put("insightTextLong", buildJsonArray { add("${worst.icon.second} around ${worst.time.toLocalTime()}, ${worst.precipChance}% chance, gusts $gust.") })
                put("insightValidTimeUtc", WeatherData.epoch(place, start))
                put("insightPriority", 1)
                put("insightShowCard", true)
                put("supplement", buildJsonObject {
                    put("severeStartHour", worst.time.hour)
                    put("spcIssueTimeUTC", WeatherData.epoch(place, start))
                    put("spcIssueTimeLocal", WeatherData.localIso(place, start))
                    put("spcExpireTimeLocal", WeatherData.localIso(place, start.plusHours(24)))
                    put("severeSource", 1)
                    column("severeBoxKey", listOf("tornado", "thunderstormDamageThreat", "hailSize", "windGust"))
                    column("severeBoxLabel", listOf("Tornado", "Damage Threat", "Max Hail Size", "Wind Gusts"))
                    column("severeBoxValue", listOf(
                        listOf("None", "Marginal", "Possible", "Likely", "Very likely", "Extreme")[levels[1]],
                        listOf("None", "Base", "Base", "Considerable", "Considerable", "Destructive")[risk],
                        hail, gust,
                    ))
                    column("spcLabel", listOf("Wind", "Tornado", "Hail"))
                    column("spcValue", levels.map { it.toString() })
                })
            })
        }
    }

    /**
     * Insights of type winterStormInsight: the snow of the coming 24 hours, read from the columns
     * of the hourly forecast (WeatherData.hourlyForecast, the hours from the next one on, which the
     * header's snow line reads too). The amount is the sum of the snow hours' qpfSnow; the text
     * runs from the first snow hour to the last; the boxes give that amount and, over the same
     * hours, the lowest visibility and wind chill and the strongest gust, in the place's units.
     * With no snow hour the answer is an empty list, so the card hides.
     */
    fun winterStormInsight(place: Place, params: JsonObject): JsonElement {
        val hours = 24
        val hourly = WeatherData.hourlyForecast(place, hours).jsonObject
        fun col(name: String) = hourly.getValue(name).jsonArray
        val snow = col("precipType").indices.filter { col("precipType")[it].strOrNull() == "snow" }
        if (snow.isEmpty()) return JsonArray(emptyList())
        fun of(name: String) = snow.map { col(name)[it].jsonPrimitive.double }
        val time = { i: Int -> OffsetDateTime.parse(col("validTimeLocal")[i].strOrNull(), WeatherData.ISO_LOCAL).toLocalDateTime() }
        val day = { t: LocalDateTime -> "${t.dayOfWeek.getDisplayName(TextStyle.SHORT, place.javaLocale())} ${t.toLocalTime()}" }
        val metric = place.unitCode == "m"
        val amount = "${round1(of("qpfSnow").sum())} ${if (place.unitCode == "e") "in" else "cm"}"
        val visibility = "${of("visibility").min()} ${if (metric) "km" else "mi"}"
        val chill = "${of("temperatureWindChill").min().roundToInt()}°${if (place.unitCode == "e") "F" else "C"}"
        val gust = "${of("windGust").max().roundToInt()} ${if (metric) "km/h" else "mph"}"
        val text = "$amount of snow from ${day(time(snow.first()))} to ${day(time(snow.last()))}."
        val boxes = listOf(
            Triple("snow", "Snow Accumulation", amount),
            Triple("visibility", "Min Visibility", visibility),
            Triple("windChill", "Min Wind Chill", chill),
            Triple("wind", "Max Wind Gust", gust),
        )
        return buildJsonArray {
            add(buildJsonObject {
                put("insightType", "winterStormInsight")
                put("insightHeadline", buildJsonArray { add("Winter Weather Threat") })
                put("insightText", buildJsonArray { add(text) })
                put("insightTextLong", buildJsonArray { add("$text Visibility down to $visibility, wind chill to $chill, gusts to $gust.") })
                put("insightValidTimeUtc", WeatherData.epoch(place, place.thisHour()))
                put("insightPriority", 1)
                put("insightShowCard", true)
                put("supplement", buildJsonObject {
                    put("winterBoxTitle", "Over the next $hours hrs")
                    put("winterBoxTimeframe", hours)
                    put("winterBoxKey", buildJsonArray { boxes.forEach { add(it.first) } })
                    put("winterBoxLabel", buildJsonArray { boxes.forEach { add(it.second) } })
                    put("winterBoxValue", buildJsonArray { boxes.forEach { add(it.third) } })
                })
            })
        }
    }

    // ---- airports -----------------------------------------------------------------------------

    /**
     * The weather's risk to flights at an hour, 0-3 (minimal, low, moderate, high), and the
     * conditions behind it: 1 thunderstorms, 2 snow or ice, 3 heavy rain, 4 low visibility, 5 severe wind.
     */
    private fun flightRisk(wx: Wx): Pair<Int, List<Int>> {
        val gustKmh = wx.windKmh * 1.5
        val conditions = listOfNotNull(
            1.takeIf { wx.icon.first == 4 },
            2.takeIf { wx.snow },
            3.takeIf { !wx.snow && wx.precipMm >= 2.0 },
            4.takeIf { wx.cloud > 85 && wx.humidity >= 90 },
            5.takeIf { gustKmh >= 55 },
        )
        val index = when {
            1 in conditions || (2 in conditions && wx.precipChance >= 70) -> 3
            2 in conditions || 3 in conditions || 5 in conditions -> 2
            4 in conditions || wx.precipChance >= 40 || gustKmh >= 40 -> 1
            else -> 0
        }
        return index to conditions
    }

    /**
     * AirportWeatherFifteenDaysHourlyForecast (params "icaoCodes"): for each airport of the places
     * table (Places.kt, ICAO code K + IATA), 360 hours from the start of its local day of its
     * weather's flight risk, with its category and contributing conditions.
     */
    fun airportWeatherRisk(place: Place, params: JsonObject): JsonElement {
        val codes = (params["icaoCodes"] as? JsonArray).orEmpty().mapNotNull { it.strOrNull() }
        return buildJsonArray {
            for (icao in codes) {
                val row = Places.table.firstOrNull { it.iataCode.isNotEmpty() && "K${it.iataCode}".equals(icao, true) } ?: continue
                val airport = Place(row.latitude, row.longitude, place.units, place.locale, place.now)
                val hours = (0 until 360).map { WeatherData.at(airport, airport.today().atStartOfDay().plusHours(it.toLong())) }
                val risks = hours.map(::flightRisk)
                add(buildJsonObject {
                    put("icaoCode", icao)
                    column("validTimeUtc", hours.map { WeatherData.epoch(airport, it.time) })
                    column("validTimeLocal", hours.map { WeatherData.localIso(airport, it.time) })
                    column("indexValue", risks.map { it.first })
                    column("indexCategory", risks.map { listOf("Minimal", "Low", "Moderate", "High")[it.first] })
                    put("supplement", buildJsonObject { put("contributingCondition", JsonArray(risks.map { r -> JsonArray(r.second.map { JsonPrimitive(it) }) })) })
                })
            }
        }
    }

    // ---- health -------------------------------------------------------------------------------

    /** A pollen index 0-5 for a type on a date: season by latitude and day of year, the day's rain and wind. */
    fun pollenIndex(place: Place, date: LocalDate, type: String): Int {
        val peak = when (type) { "tree" -> 110; "grass" -> 160; else -> 240 } + if (place.lat < 0) 182 else 0
        val season = cos(2 * PI * (date.dayOfYear - peak) / 365.0).coerceAtLeast(0.0)
        val day = Day(place, date)
        val rain = day.hours.maxOf { it.precipChance } / 100.0
        val climate = (1 - abs(place.lat) / 70).coerceIn(0.0, 1.0)
        return (season * climate * 5 * (1 - rain * 0.6) + place.noise("$type$date") * 1.5).roundToInt().coerceIn(0, 5)
    }

    fun pollenRisk(index: Int) = listOf("None", "Very Low", "Low", "Moderate", "High", "Very High")[index.coerceIn(0, 5)]
    private fun pollenCount(place: Place, date: LocalDate, type: String) = pollenIndex(place, date, type) * 30 + (place.noise("n$type$date") * 25).roundToInt()

    private val POLLEN_TYPES = listOf("total", "grass", "tree", "weed")
    private fun indexOf(place: Place, date: LocalDate, type: String) =
        if (type == "total") listOf("grass", "tree", "weed").maxOf { pollenIndex(place, date, it) } else pollenIndex(place, date, type)
    private fun countOf(place: Place, date: LocalDate, type: String) =
        if (type == "total") listOf("grass", "tree", "weed").sumOf { pollenCount(place, date, it) } else pollenCount(place, date, type)

    /** PollenForecastDaily: five days of min/max/mean count, risk and index per pollen type. */
    fun pollenForecastDaily(place: Place, params: JsonObject): JsonElement {
        val dates = (0 until 5).map { place.today().plusDays(it.toLong()) }
        return buildJsonObject {
            column("validTimeUtc", dates.map { WeatherData.epoch(place, it.atTime(7, 0)) })
            column("validTimeLocal", dates.map { WeatherData.localIso(place, it.atTime(7, 0)) })
            column("dayOfWeek", dates.map { it.dayOfWeek.getDisplayName(TextStyle.FULL, place.javaLocale()) })
            for (type in POLLEN_TYPES) {
                val idx = dates.map { indexOf(place, it, type) }
                val cnt = dates.map { countOf(place, it, type) }
                column("${type}PollenCountMin", cnt.map { it * 6 / 10 })
                column("${type}PollenCountMax", cnt.map { it * 14 / 10 })
                column("${type}PollenCountMean", cnt)
                column("${type}PollenRiskMin", idx.map { pollenRisk((it - 1).coerceAtLeast(0)) })
                column("${type}PollenRiskMax", idx.map { pollenRisk((it + 1).coerceAtMost(5)) })
                column("${type}PollenRiskMean", idx.map { pollenRisk(it) })
                column("${type}PollenIndexMin", idx.map { (it - 1).coerceAtLeast(0) })
                column("${type}PollenIndexMax", idx.map { (it + 1).coerceAtMost(5) })
                column("${type}PollenIndexMean", idx)
            }
            put("pollenSpecies", JsonArray(emptyList()))
        }
    }

    /** PollenForecastHourly: 24 hours of count, risk and index per pollen type (highest at midday, lower in rain). */
    fun pollenForecastHourly(place: Place, params: JsonObject): JsonElement {
        val start = place.thisHour()
        val hours = (0 until 24).map { start.plusHours(it.toLong()) }
        return buildJsonObject {
            column("validTimeUtc", hours.map { WeatherData.epoch(place, it) })
            column("validTimeLocal", hours.map { WeatherData.localIso(place, it) })
            for (type in POLLEN_TYPES) {
                val cnt = hours.map { t ->
                    val wx = WeatherData.at(place, t)
                    (countOf(place, t.toLocalDate(), type) * (0.4 + 0.8 * cos(2 * PI * (t.hour - 13) / 24.0).coerceAtLeast(0.0)) * (1 - wx.precipChance / 200.0)).roundToInt()
                }
                val idx = hours.mapIndexed { i, t -> (indexOf(place, t.toLocalDate(), type) * cnt[i] / countOf(place, t.toLocalDate(), type).coerceAtLeast(1).toDouble()).roundToInt().coerceIn(0, 5) }
                column("${type}PollenCount", cnt)
                column("${type}PollenRisk", idx.map { pollenRisk(it) })
                column("${type}PollenIndex", idx)
            }
        }
    }

    /** PollenObs: yesterday's observed counts per type at the nearest station. */
    fun pollenObservations(place: Place, params: JsonObject): JsonElement {
        val yesterday = place.today().minusDays(1)
        val types = listOf("T" to "tree", "G" to "grass", "R" to "weed")
        return buildJsonObject {
            put("metadata", buildJsonObject {
                put("language", place.locale)
                put("latitude", place.lat)
                put("longitude", place.lng)
                put("status_code", 200)
                put("version", "1")
            })
            put("pollenobservations", buildJsonArray {
                add(buildJsonObject {
                    put("class", "pollenobs")
                    put("loc_id", "P%04d".format((place.noise("station") * 10000).toInt()))
                    put("loc_nm", "Station %.1f, %.1f".format(Locale.ROOT, place.lat, place.lng))
                    put("rpt_dt", yesterday.toString())
                    put("total_pollen_cnt", countOf(place, yesterday, "total"))
                    put("pollenobservation", buildJsonArray {
                        for ((code, type) in types) add(buildJsonObject {
                            put("pollen_cnt", pollenCount(place, yesterday, type))
                            put("pollen_desc", pollenRisk(pollenIndex(place, yesterday, type)))
                            put("pollen_idx", pollenIndex(place, yesterday, type).toString())
                            put("pollen_type", type.replaceFirstChar { it.uppercase() })
                            put("pollen_type_code", code)
                        })
                    })
                    put("treenames", JsonArray(emptyList()))
                })
            })
        }
    }

    /** An air quality index (0-300) at an hour: higher with calm, dry and warm air. */
    fun aqi(place: Place, time: LocalDateTime): Int {
        val wx = WeatherData.at(place, time)
        return (20 + place.noise("aq${time.toLocalDate()}") * 60 + (30 - wx.windKmh).coerceAtLeast(0.0) * 1.5 + wx.tempC.coerceAtLeast(0.0) - wx.precipChance / 4).roundToInt().coerceIn(0, 300)
    }

    fun aqiCategory(v: Int) = when { v <= 50 -> "Good"; v <= 100 -> "Moderate"; v <= 150 -> "Unhealthy for Sensitive Groups"; v <= 200 -> "Unhealthy"; else -> "Very Unhealthy" }

    /** AirQualityHourlyForecast: the global air quality now, its primary pollutant (PM2.5 or ozone) and pollutants. */
    fun airQuality(place: Place, params: JsonObject): JsonElement {
        val now = place.thisHour()
        val index = aqi(place, now)
        val primary = if (WeatherData.at(place, now).isDay && index > 60) "O3" else "PM2.5"
        return buildJsonObject {
            put("globalairquality", buildJsonObject {
                put("latitude", place.lat)
                put("longitude", place.lng)
                put("source", "Stand-in air quality model")
                column("airQualityIndex", listOf(index))
                column("airQualityCategory", listOf(aqiCategory(index)))
                column("airQualityCategoryIndex", listOf((index / 50 + 1).coerceAtMost(6)))
                column("airQualityCategoryIndexColor", listOf(if (index <= 50) "00E400" else if (index <= 100) "FFFF00" else "FF7E00"))
                column("primaryPollutant", listOf(primary))
                put("pollutants", buildJsonObject {
                    for (p in listOf("PM2.5", "O3", "PM10", "NO2")) put(p, buildJsonObject {
                        put("name", p)
                        put("phrase", if (p == "O3") "Ozone" else if (p == "NO2") "Nitrogen Dioxide" else "Particulate matter $p")
                        column("amount", listOf(round1(index * (if (p == primary) 0.35 else 0.2))))
                        put("unit", "µg/m³")
                        column("category", listOf(aqiCategory(if (p == primary) index else index / 2)))
                        column("categoryIndex", listOf(((if (p == primary) index else index / 2) / 50 + 1).coerceAtMost(6)))
                        column("index", listOf(if (p == primary) index else index / 2))
                    })
                })
                column("validTimeGmt", listOf(WeatherData.epoch(place, now)))
                put("expireTimeGmt", WeatherData.epoch(place, now) + 3600)
                put("messages", buildJsonObject { put("sensitiveGroup", JsonArray(emptyList())); put("general", JsonArray(emptyList())) })
            })
            put("scale", "EPA")
            put("text", "")
        }
    }

    /** Cold and flu risk for a week: higher in the cold half of the year, with cold and damp days. */
    fun fluRisk(place: Place, date: LocalDate): String {
        val day = Day(place, date)
        val v = ((15 - day.minC).coerceIn(0.0, 25.0) / 25.0 * 3 + place.noise("flu$date") * 1.5).roundToInt()
        return listOf("Minimal", "Low", "Moderate", "High", "Very High")[v.coerceIn(0, 4)]
    }
}
