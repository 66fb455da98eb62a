/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the places that the Sun location API
 * knows (resources standin/places.tsv, a table of cities) and its answers: search by name, a point
 * by geocode / place id / location id / airport code (the nearest place of the table, or one named
 * after the geocode when none is near), in the shapes of the app's LocationSearchResponse and
 * LocationPointResponse. A place id is made from the place's geocode, so any geocode has one.
 * Also the MyPlaces view data: each listed place's current weather (myPlaces below).
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlin.math.cos
import kotlin.math.sqrt

class PlaceRow(
    val city: String, val adminDistrict: String, val adminDistrictCode: String, val country: String,
    val countryCode: String, val postalCode: String, val latitude: Double, val longitude: Double,
    val ianaTimeZone: String, val iataCode: String,
) {
    val placeId: String get() = Places.placeId(latitude, longitude)
    val locId: String get() = "$countryCode${"%05d".format(Math.floorMod((city + country).hashCode(), 100000))}:1:$countryCode"
    val address: String get() = listOf(city, adminDistrict, country).filter { it.isNotEmpty() }.distinct().joinToString(", ")
    val displayName: String get() = city
}

object Places {
    val table: List<PlaceRow> by lazy {
        resource("places.tsv").orEmpty().lines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
            val c = line.split('\t')
            PlaceRow(c[0], c[1], c[2], c[3], c[4], c[5], c[6].toDouble(), c[7].toDouble(), c[8], c.getOrElse(9) { "" })
        }
    }

    /** A place id that encodes the geocode, so every geocode has one and it reads back. */
    fun placeId(lat: Double, lng: Double) = "standin:%.4f:%.4f".format(java.util.Locale.ROOT, lat, lng)

    fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val x = Math.toRadians(lng2 - lng1) * cos(Math.toRadians((lat1 + lat2) / 2))
        val y = Math.toRadians(lat2 - lat1)
        return sqrt(x * x + y * y) * 6371
    }

    /** The table's place nearest to a geocode, or a place named after the geocode when none is within 60 km. */
    fun nearest(lat: Double, lng: Double): PlaceRow {
        val near = table.minByOrNull { distanceKm(lat, lng, it.latitude, it.longitude) }
        if (near != null && distanceKm(lat, lng, near.latitude, near.longitude) < 60) return near
        val name = "%.2f, %.2f".format(java.util.Locale.ROOT, lat, lng)
        return PlaceRow(name, "", "", near?.country.orEmpty(), near?.countryCode.orEmpty(), "", lat, lng, near?.ianaTimeZone ?: "UTC", "")
    }

    fun search(query: String): List<PlaceRow> {
        val q = query.trim().lowercase()
        if (q.isEmpty()) return emptyList()
        return table.filter { row ->
            listOf(row.city, row.adminDistrict, row.country, row.postalCode, row.iataCode, row.address).any { it.lowercase().startsWith(q) } ||
                row.address.lowercase().contains(q)
        }.take(10)
    }

    private fun localeOf(row: PlaceRow) = buildJsonObject {
        put("locale1", JsonNull); put("locale2", JsonPrimitive(row.city)); put("locale3", JsonNull); put("locale4", JsonNull)
    }

    private fun fields(row: PlaceRow): List<Pair<String, JsonElement>> = listOf(
        "placeId" to JsonPrimitive(row.placeId), "address" to JsonPrimitive(row.address),
        "latitude" to JsonPrimitive(row.latitude), "longitude" to JsonPrimitive(row.longitude),
        "city" to JsonPrimitive(row.city), "postalCode" to JsonPrimitive(row.postalCode),
        "adminDistrict" to JsonPrimitive(row.adminDistrict), "country" to JsonPrimitive(row.country),
        "countryCode" to JsonPrimitive(row.countryCode), "adminDistrictCode" to JsonPrimitive(row.adminDistrictCode),
        "displayName" to JsonPrimitive(row.displayName), "disputedArea" to JsonPrimitive(false),
        "ianaTimeZone" to JsonPrimitive(row.ianaTimeZone), "type" to JsonPrimitive(if (row.postalCode.isEmpty()) "city" else "city"),
        "locId" to JsonPrimitive(row.locId), "iataCode" to JsonPrimitive(row.iataCode.ifEmpty { null }),
        "icaoCode" to JsonPrimitive(row.iataCode.ifEmpty { null }?.let { "K$it" }), "airportName" to JsonPrimitive(row.iataCode.ifEmpty { null }?.let { "${row.city} airport" }),
    )

    /** GET v3/location/point?geocode|placeid|locid|iataCode|icaoCode */
    fun point(call: Call): JsonElement? {
        val q = call.query
        val row = when {
            q["geocode"] != null -> Place.of(q).let { nearest(it.lat, it.lng) }
            q["placeid"] != null -> fromPlaceId(q["placeid"]!!)
            q["locid"] != null -> table.firstOrNull { it.locId == q["locid"] }
            q["iataCode"] != null -> table.firstOrNull { it.iataCode.equals(q["iataCode"], true) }
            q["icaoCode"] != null -> table.firstOrNull { "K${it.iataCode}".equals(q["icaoCode"], true) }
            else -> null
        } ?: return null
        return buildJsonObject { put("location", JsonObject((fields(row) + ("locale" to localeOf(row))).toMap())) }
    }

    fun fromPlaceId(id: String): PlaceRow? {
        val parts = id.removePrefix("standin:").split(':').mapNotNull { it.toDoubleOrNull() }
        if (parts.size != 2) return null
        return table.firstOrNull { placeId(it.latitude, it.longitude) == id } ?: nearest(parts[0], parts[1])
    }

    /** GET v3/location/search?query= : columns of the places found. */
    fun search(call: Call): JsonElement {
        val rows = search(call.query["query"].orEmpty())
        val columns = fields(rows.firstOrNull() ?: table.first()).map { it.first }
        return buildJsonObject {
            put("location", buildJsonObject {
                for (name in columns) put(name, JsonArray(rows.map { row -> fields(row).first { it.first == name }.second }))
                put("locale", JsonArray(rows.map(::localeOf)))
            })
        }
    }

    /** GET v3/location/near?geocode= : the airports of the table, nearest first. */
    fun near(call: Call): JsonElement {
        val p = Place.of(call.query)
        val rows = table.filter { it.iataCode.isNotEmpty() }.sortedBy { distanceKm(p.lat, p.lng, it.latitude, it.longitude) }.take(10)
        val km = rows.map { distanceKm(p.lat, p.lng, it.latitude, it.longitude) }
        return buildJsonObject {
            put("location", buildJsonObject {
                put("airportName", JsonArray(rows.map { JsonPrimitive("${it.city} airport") }))
                put("icaoCode", JsonArray(rows.map { JsonPrimitive("K${it.iataCode}") }))
                put("iataCode", JsonArray(rows.map { JsonPrimitive(it.iataCode) }))
                put("latitude", JsonArray(rows.map { JsonPrimitive(it.latitude) }))
                put("longitude", JsonArray(rows.map { JsonPrimitive(it.longitude) }))
                put("distanceKm", JsonArray(km.map { JsonPrimitive(Math.round(it * 10) / 10.0) }))
                put("distanceMi", JsonArray(km.map { JsonPrimitive(Math.round(it / 1.609 * 10) / 10.0) }))
            })
        }
    }

    /**
     * View data MyPlaces: for each geocode of the list that params "of" names (the page's
     * savedGeocodes / recentGeocodes context params; "geocodes" on the view_data endpoint), that
     * place's current temperature, icon and time and today's high and low from the forecast.
     */
    fun myPlaces(place: Place, params: JsonObject): JsonElement =
        JsonArray(((params[params.str("of") ?: "geocodes"] as? JsonArray) ?: JsonArray(emptyList())).mapNotNull { g ->
            val geocode = g.strOrNull() ?: return@mapNotNull null
            val at = Place.of(JsonObject(params + ("geocode" to JsonPrimitive(geocode)) - "viewedGeocode"))
            val obs = WeatherData.currentObservations(at, params) as JsonObject
            val day = WeatherData.dailyForecast(at, 1) as JsonObject
            buildJsonObject {
                put("placeId", JsonPrimitive(placeId(at.lat, at.lng)))
                put("geocode", JsonPrimitive(geocode))
                put("temperature", obs["temperature"]!!)
                put("validTimeLocal", obs["validTimeLocal"]!!)
                put("temperatureMax", (day["temperatureMax"] as JsonArray)[0])
                put("temperatureMin", (day["temperatureMin"] as JsonArray)[0])
                put("iconCode", obs["iconCode"]!!)
            }
        })
}
