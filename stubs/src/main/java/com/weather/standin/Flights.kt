/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the flight data API that travel's
 * AeroApiService calls (GET aeroapi/schedules/{start}/{end}?airline&flight_number and GET
 * aeroapi/flights/{ident}?start&end, the key in the x-apikey header). It holds no timetable: a
 * flight's route, departure time and length are computed from its number (between the airports of
 * the places table, Places.kt; numbers 1-6999 fly, others are unknown), and its delay, gate and progress
 * on a day from the number, the date and the time of the request. Also the view-data kinds
 * CurrentAirportDelays (the trip page's delays): an airport's delay from its code and the hour, and
 * Turbulence: a flight's route and its turbulence from the weather along it (WeatherData.kt).
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** An airport of the places table (Places.kt): a place with an IATA code; its ICAO code as Places.kt gives it. */
class Airport(val row: PlaceRow) {
    val iata: String get() = row.iataCode
    val icao: String get() = "K${row.iataCode}"
    val zone: ZoneId get() = ZoneId.of(row.ianaTimeZone)

    /** Great-circle distance in km. */
    fun distanceTo(o: Airport): Double {
        val dLat = Math.toRadians(o.row.latitude - row.latitude)
        val dLng = Math.toRadians(o.row.longitude - row.longitude)
        val a = sin(dLat / 2).let { it * it } + cos(Math.toRadians(row.latitude)) * cos(Math.toRadians(o.row.latitude)) * sin(dLng / 2).let { it * it }
        return 2 * 6371 * asin(sqrt(a))
    }

    companion object {
        /** The airports of the table that Places.kt finds by their ICAO code too (the contiguous US: K + IATA). */
        val all: List<Airport> by lazy { Places.table.filter { it.iataCode.isNotEmpty() && it.countryCode == "US" && it.longitude > -130 && it.latitude < 50 }.map(::Airport) }
    }
}

/** One day's run of a flight number. */
class FlightRun(val number: Int, val airline: String, val date: LocalDate) {
    val origin: Airport = Airport.all[(number * 7) % Airport.all.size]
    val destination: Airport = Airport.all.filter { it != origin }.let { it[(number / 3) % it.size] }
    private val minutes = (destination.distanceTo(origin) / 830 * 60).toLong() + 35
    val scheduledOut: Instant = date.atTime(6 + number % 15, (number * 5) % 60).atZone(origin.zone).toInstant()
    val scheduledIn: Instant = scheduledOut.plus(minutes, ChronoUnit.MINUTES)
    private val salt = abs("$number/$date".hashCode() % 1000) / 1000.0
    val cancelled: Boolean = salt > 0.97
    val delayMinutes: Long = if (salt < 0.55) 0 else ((salt - 0.55) * 200).toLong()
    val estimatedOut: Instant = scheduledOut.plus(delayMinutes, ChronoUnit.MINUTES)
    val estimatedIn: Instant = scheduledIn.plus(delayMinutes, ChronoUnit.MINUTES)
    val faFlightId: String = "$airline$number-${date.toString().replace("-", "")}-standin"

    /** The point [f] (0-1) of the way along the great circle from the origin to the destination, as (lat, lng). */
    fun along(f: Double): Pair<Double, Double> {
        fun vec(r: PlaceRow) = Math.toRadians(r.latitude).let { la -> Math.toRadians(r.longitude).let { lo -> Triple(cos(la) * cos(lo), cos(la) * sin(lo), sin(la)) } }
        val (a, b) = vec(origin.row) to vec(destination.row)
        val d = destination.distanceTo(origin) / 6371
        val (wa, wb) = if (d < 1e-9) (1 - f) to f else sin((1 - f) * d) / sin(d) to sin(f * d) / sin(d)
        val (x, y, z) = Triple(wa * a.first + wb * b.first, wa * a.second + wb * b.second, wa * a.third + wb * b.third)
        return Math.toDegrees(atan2(z, sqrt(x * x + y * y))) to Math.toDegrees(atan2(y, x))
    }

    fun gate(salt: String): String = "${"ABCDE"[abs((number.toString() + salt).hashCode()) % 5]}${1 + abs((salt + number).hashCode()) % 40}"
}

object Flights {
    /** The highest flight number that flies; a larger one is unknown. */
    private const val LAST_NUMBER = 6999

    /** The run a flight id of this API names (faFlightId: airline, number, date), or null for another id. */
    private fun flightRun(faFlightId: String): FlightRun? {
        val m = Regex("""(\D+)(\d+)-(\d{8})-standin""").matchEntire(faFlightId) ?: return null
        val number = m.groupValues[2].toIntOrNull()?.takeIf { it in 1..LAST_NUMBER } ?: return null
        return FlightRun(number, m.groupValues[1], LocalDate.parse(m.groupValues[3], java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
    }

    fun answer(call: Call): Reply {
        if (call.headers["x-apikey"]?.firstOrNull() != StaticAssets.KEY) return Reply(401, """{"title":"Unauthorized","detail":"Invalid API key"}""".toByteArray())
        val path = call.path.removePrefix("aeroapi/").split('/')
        return when (path.firstOrNull()) {
            "schedules" -> schedules(LocalDate.parse(path[1]), LocalDate.parse(path[2]), call.query["airline"].orEmpty(), call.query["flight_number"].orEmpty())
            "flights" -> flights(path[1], Instant.parse(call.query["start"]), Instant.parse(call.query["end"]))
            else -> Reply.notFound(call.path)
        }
    }

    /** The runs whose departure falls between [start] (inclusive) and [end] (exclusive). */
    private fun runs(airline: String, number: Int?, from: Instant, to: Instant): List<FlightRun> {
        if (number == null || number !in 1..LAST_NUMBER || airline.isBlank()) return emptyList()
        val first = from.atZone(ZoneId.of("UTC")).toLocalDate().minusDays(1)
        return (0L..Duration.between(from, to).toDays() + 2).map { FlightRun(number, airline, first.plusDays(it)) }
            .filter { !it.scheduledOut.isBefore(from) && it.scheduledOut.isBefore(to) }
    }

    private fun schedules(start: LocalDate, end: LocalDate, airline: String, number: String): Reply {
        val runs = runs(airline, number.toIntOrNull(), start.atStartOfDay(ZoneId.of("UTC")).toInstant(), end.atStartOfDay(ZoneId.of("UTC")).toInstant())
        return Reply(buildJsonObject {
            put("num_pages", 1)
            put("scheduled", JsonArray(runs.map { r ->
                buildJsonObject {
                    put("ident", "$airline${r.number}")
                    put("ident_iata", "$airline${r.number}")
                    put("aircraft_type", if (r.origin.distanceTo(r.destination) > 4000) "B789" else "A320")
                    put("scheduled_out", r.scheduledOut.toString())
                    put("scheduled_in", r.scheduledIn.toString())
                    put("origin", r.origin.icao)
                    put("origin_icao", r.origin.icao)
                    put("origin_iata", r.origin.iata)
                    put("destination", r.destination.icao)
                    put("destination_icao", r.destination.icao)
                    put("destination_iata", r.destination.iata)
                    put("fa_flight_id", r.faFlightId)
                    put("originTimeZoneId", r.origin.row.ianaTimeZone)
                    put("destinationTimeZoneId", r.destination.row.ianaTimeZone)
                    put("operator_iata", airline)
                }
            }))
        }.toString())
    }

    private fun flights(ident: String, start: Instant, end: Instant): Reply {
        val airline = ident.takeWhile { !it.isDigit() }
        val now = Instant.now()
        val runs = runs(airline, ident.drop(airline.length).toIntOrNull(), start, end)
        return Reply(buildJsonObject {
            put("num_pages", 1)
            put("flights", JsonArray(runs.map { r ->
                val out = r.estimatedOut
                val inn = r.estimatedIn
                val progress = when {
                    r.cancelled || now.isBefore(out) -> 0
                    now.isAfter(inn) -> 100
                    else -> (Duration.between(out, now).seconds * 100 / Duration.between(out, inn).seconds).toInt()
                }
                buildJsonObject {
                    put("ident", ident)
                    put("ident_iata", "$airline${r.number}")
                    put("fa_flight_id", r.faFlightId)
                    put("origin", airport(r.origin))
                    put("destination", airport(r.destination))
                    put("cancelled", r.cancelled)
                    put("progress_percent", progress)
                    put("departure_delay", r.delayMinutes * 60)
                    put("arrival_delay", r.delayMinutes * 60)
                    put("scheduled_out", r.scheduledOut.toString())
                    put("estimated_out", out.toString())
                    if (!r.cancelled && now.isAfter(out)) put("actual_out", out.toString())
                    if (!r.cancelled && now.isAfter(out.plusSeconds(900))) put("actual_off", out.plusSeconds(900).toString())
                    put("scheduled_in", r.scheduledIn.toString())
                    put("estimated_in", inn.toString())
                    if (!r.cancelled && now.isAfter(inn)) {
                        put("actual_on", inn.minusSeconds(600).toString())
                        put("actual_in", inn.toString())
                    }
                    put("filed_altitude", if (r.origin.distanceTo(r.destination) > 1500) 370 else 310)
                    put("gate_origin", r.gate(r.origin.iata))
                    put("gate_destination", r.gate(r.destination.iata))
                }
            }))
        }.toString())
    }

    private fun airport(a: Airport): JsonObject = buildJsonObject {
        put("code", a.icao)
        put("code_icao", a.icao)
        put("code_iata", a.iata)
        put("timezone", a.row.ianaTimeZone)
        put("name", "${a.row.city} airport")
        put("city", a.row.city)
    }

    /**
     * The view-data kind CurrentAirportDelays (params.icaoCodes): each airport's delay now, computed
     * from its code and the hour (UTC), so airports and hours differ.
     */
    fun airportDelays(@Suppress("UNUSED_PARAMETER") place: Place, params: JsonObject): JsonElement {
        val hour = Instant.now().truncatedTo(ChronoUnit.HOURS)
        val codes = (params["icaoCodes"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        return JsonArray(codes.map { icao ->
            val minutes = abs("$icao/$hour".hashCode()) % 75
            val (category, color) = when {
                minutes < 15 -> "No Delay" to "green"
                minutes < 45 -> "Minor Delay" to "yellow"
                else -> "Moderate Delay" to "orange"
            }
            buildJsonObject {
                put("iataCode", Airport.all.firstOrNull { it.icao == icao }?.iata)
                put("icaoCode", icao)
                put("delayCategory", category)
                put("delayColor", color)
                put("delaySeconds", minutes * 60)
                put("delayReasons", JsonArray(emptyList()))
                put("totalDepartureDisruptions", buildJsonObject { put("delays", minutes / 5); put("cancellations", 0); put("total", minutes / 5) })
                put("totalArrivalDisruptions", buildJsonObject { put("delays", minutes / 6); put("cancellations", 0); put("total", minutes / 6) })
            }
        })
    }

    /**
     * The view-data kind Turbulence (params faFlightId, startTime, endTime, altitude, as the flight
     * look-up gave them): the flight's great-circle route as a GeoJSON line, a point every quarter
     * hour from departure to arrival, each with its turbulence index (0 none to 4 severe) from the
     * weather at that point and hour: thunderstorms, wind and cloud, more of it below the jets'
     * cruise. An id of no flight of this API answers no flight path (null).
     */
    fun turbulence(place: Place, params: JsonObject): JsonElement {
        val run = params.str("faFlightId")?.let(::flightRun) ?: return JsonNull
        val start = params.str("startTime")?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: run.scheduledOut
        val end = params.str("endTime")?.let { runCatching { Instant.parse(it) }.getOrNull() }?.takeIf { it.isAfter(start) } ?: run.scheduledIn
        val altitudeFt = params.str("altitude")?.toIntOrNull() ?: 35_000
        val steps = (Duration.between(start, end).toMinutes() / 15).toInt().coerceAtLeast(1)
        val points = (0..steps).map { i ->
            val (lat, lng) = run.along(i / steps.toDouble())
            val time = start.plusSeconds(Duration.between(start, end).seconds * i / steps)
            val at = Place(lat, lng, place.units, place.locale)
            val wx = WeatherData.at(at, time.atOffset(at.zone).toLocalDateTime())
            val index = when {
                wx.icon.first == 4 -> if (wx.windKmh > 25) 4 else 3
                wx.windKmh > 28 -> 2
                wx.windKmh > 18 || (wx.cloud > 70 && altitudeFt < 30_000) -> 1
                else -> 0
            }
            Triple(lng to lat, time, index)
        }
        return buildJsonObject {
            put("type", "Feature")
            put("geometry", buildJsonObject {
                put("type", "LineString")
                put("coordinates", JsonArray(points.map { (p, _, _) -> JsonArray(listOf(JsonPrimitive(p.first), JsonPrimitive(p.second))) }))
            })
            put("properties", buildJsonObject {
                put("filedAltitudeFt", altitudeFt)
                put("departureTimeUtc", start.toString())
                put("arrivalTimeUtc", end.toString())
                put("status", "filed")
                put("timestamps", JsonArray(points.map { JsonPrimitive(it.second.toString()) }))
                put("turbulenceIndices", JsonArray(points.map { JsonPrimitive(it.third) }))
            })
        }
    }
}
