/*
 * Part of the stand-in of the app's servers (see StandIn.kt): what a request says about the place,
 * units, locale and time it asks for, read from the SDUI context params or the Sun API's query,
 * and small JSON helpers. Every computed value starts from here.
 */
package com.weather.standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.math.roundToInt

/** The request's place (lat, lng), units, locale and the place's local time. */
class Place(
    val lat: Double,
    val lng: Double,
    val units: String,
    val locale: String,
    /** The instant of the request; a page's date/hour params may move it. */
    val now: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC),
) {
    /** The place's time zone, taken from its longitude (one hour per 15 degrees). */
    val zone: ZoneOffset = ZoneOffset.ofHours((lng / 15.0).roundToInt().coerceIn(-12, 14))
    val local: LocalDateTime get() = now.withZoneSameInstant(zone).toLocalDateTime()
    val geocode: String get() = "%.2f,%.2f".format(java.util.Locale.ROOT, lat, lng)

    /** "e" (imperial), "m" (metric) or "h" (hybrid: Celsius, miles), from either form of the setting. */
    val unitCode: String = when (units.lowercase()) {
        "e", "imperial", "english" -> "e"
        "h", "hybrid", "uk" -> "h"
        else -> "m"
    }

    fun temp(celsius: Double): Int = if (unitCode == "e") (celsius * 9 / 5 + 32).roundToInt() else celsius.roundToInt()
    fun speed(kmh: Double): Int = if (unitCode == "m") kmh.roundToInt() else (kmh / 1.609).roundToInt()
    fun distance(km: Double): Double = if (unitCode == "m") km else km / 1.609
    /** Rain (water) from millimetres: inches to the hundredth (imperial), else millimetres to the tenth. */
    fun rain(mm: Double): Double = if (unitCode == "e") Math.round(mm / 25.4 * 100) / 100.0 else Math.round(mm * 10) / 10.0
    /** Snow depth from its water in millimetres, ten to one: inches (imperial), else centimetres (as many as the water's mm). */
    fun snow(waterMm: Double): Double = if (unitCode == "e") rain(waterMm * 10) else rain(waterMm)

    /** A stable number in [0, 1) for this place and the given salt (a date, an hour, a name). */
    fun noise(salt: Any): Double {
        val h = ("%.2f,%.2f,$salt".format(java.util.Locale.ROOT, lat, lng)).hashCode()
        return abs(h % 10_000) / 10_000.0
    }

    companion object {
        /** From the SDUI context params (viewedGeocode "lat,lng", upsxUnitsPreference, deviceLocale). */
        fun of(params: JsonObject): Place {
            val geocode = params.str("viewedGeocode") ?: params.str("geocode") ?: params.str("currentGeocode")
            return parse(geocode, params.str("upsxUnitsPreference") ?: params.str("units"), params.str("deviceLocale") ?: params.str("language"))
        }

        /** From a Sun API query (geocode, units, language). */
        fun of(query: Map<String, String>): Place = parse(query["geocode"], query["units"], query["language"])

        private fun parse(geocode: String?, units: String?, locale: String?): Place {
            // With no place yet (a first start), the page is for 0,0 until the user chooses one.
            val parts = geocode?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }.orEmpty()
            return Place(parts.getOrElse(0) { 0.0 }, parts.getOrElse(1) { 0.0 }, units ?: "e", (locale ?: "en-US").replace('_', '-'))
        }
    }
}

val json = Json { ignoreUnknownKeys = true; isLenient = true }

fun jsonString(s: String): String = JsonPrimitive(s).toString()

/** [s] as HTML text (the pages the stand-in serves). */
fun escapeHtml(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull?.takeIf { it.isNotEmpty() }

fun JsonElement?.strOrNull(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull

/** Reads a resource under standin/ as text, or null. */
fun resource(path: String): String? =
    StandIn::class.java.classLoader.getResourceAsStream("standin/$path")?.use { it.readBytes().toString(Charsets.UTF_8) }

/** The names of the files in a resource folder under standin/ (from a directory or a jar). */
fun resourceNames(dir: String): List<String> {
    val url = StandIn::class.java.classLoader.getResource("standin/$dir") ?: return emptyList()
    return when (url.protocol) {
        "file" -> java.io.File(url.toURI()).list()?.sorted().orEmpty()
        "jar" -> {
            val jar = (url.openConnection() as java.net.JarURLConnection).jarFile
            val prefix = "standin/$dir/"
            jar.entries().asSequence().map { it.name }.filter { it.startsWith(prefix) && it.length > prefix.length && !it.endsWith("/") }
                .map { it.removePrefix(prefix) }.filter { '/' !in it }.sorted().toList()
        }
        else -> emptyList()
    }
}
