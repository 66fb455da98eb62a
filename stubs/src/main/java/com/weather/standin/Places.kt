/*
 * Stands for the location search of the weather-data API (`sun` host, v3/location/search, and
 * v3/location/point looked up by placeid): it answers from the small table of places in
 * standin/places.tsv. A search keeps the places whose name starts with the query's first part (or
 * whose postal code does), each further comma-separated part narrowing by region or country, nearest
 * first when the request gives a proximity (none found: empty lists); the answer has the parallel-list shape that
 * V3LocationService reads.
 */
package com.weather.standin

import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.text.Normalizer
import kotlin.math.cos
import kotlin.math.sqrt

object Places {

    class Place(
        val city: String,
        val adminDistrict: String,
        val adminDistrictCode: String,
        val country: String,
        val countryCode: String,
        val latitude: Double,
        val longitude: Double,
        val ianaTimeZone: String,
        val postalCode: String,
    ) {
        /** A stable id made from the place itself, so the same place keeps its id between runs. */
        val placeId: String = MessageDigest.getInstance("SHA-1")
            .digest("$city|$adminDistrictCode|$countryCode".toByteArray())
            .joinToString("") { "%02x".format(it) }
            .take(32)
        val locId: String = "$countryCode${adminDistrictCode.filter(Char::isLetterOrDigit)}${placeId.take(4)}:1:$countryCode"
        val address: String = "$city, $adminDistrict, $country"
    }

    val table: List<Place> by lazy {
        Places::class.java.getResourceAsStream("/standin/places.tsv")!!.bufferedReader().readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { line ->
                val f = line.split("\t")
                Place(f[0], f[1], f[2], f[3], f[4], f[5].toDouble(), f[6].toDouble(), f[7], f[8])
            }
    }

    /** `v3/location/search`: query, language, locationType, proximity ("lat,lng"). */
    fun search(call: Call): Reply {
        refused(call)?.let { return it }
        val query = call.query
        val parts = query["query"].orEmpty().split(",").map { fold(it) }.filter { it.isNotEmpty() }
        if (parts.isEmpty()) return Reply(400, JSONObject().put("errors", JSONArray().put("query is required")).toString().toByteArray())
        val types = query["locationType"]?.split(",")?.map { it.trim() }
        val near = query["proximity"]?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val found = table
            .filter { types == null || "city" in types || "postal" in types }
            .filter { place ->
                (fold(place.city).startsWith(parts[0]) || fold(place.postalCode).startsWith(parts[0])) &&
                    parts.drop(1).all { part ->
                        listOf(place.adminDistrict, place.adminDistrictCode, place.country, place.countryCode)
                            .any { fold(it).startsWith(part) }
                    }
            }
            .sortedBy { place -> near?.let { distance(it[0], it[1], place) } ?: 0.0 }
            .take(10)
        return Reply(JSONObject().put("locations", multiple(found)).toString())
    }

    /** `v3/location/point?placeid=`: the place of that id in the table; other point look-ups go on to SunApi. */
    fun point(call: Call): Reply {
        val placeId = call.query["placeid"] ?: return SunApi.answer(call)
        refused(call)?.let { return it }
        val place = table.firstOrNull { it.placeId == placeId } ?: return Reply.notFound("place $placeId")
        return Reply(JSONObject().put("location", single(place)).toString())
    }

    /**
     * `v3/location/point?geocode=lat,lng` (through SunApi): the point itself, in the place of the
     * table nearest to it.
     */
    fun at(lat: Double, lng: Double): JSONObject =
        JSONObject().put("location", single(table.minBy { distance(lat, lng, it) }).put("latitude", lat).put("longitude", lng))

    /** As SunApi: a request with another apiKey than the stand-in's own is refused. */
    private fun refused(call: Call): Reply? =
        if (call.query["apiKey"] != null && call.query["apiKey"] != StaticAssets.SUN_KEY) Reply(401, """{"errors":[{"error":{"code":"CDN-0001","message":"Invalid apiKey."}}]}""".toByteArray()) else null

    private fun single(p: Place): JSONObject =
        JSONObject()
            .put("placeId", p.placeId)
            .put("address", p.address)
            .put("latitude", p.latitude)
            .put("longitude", p.longitude)
            .put("city", p.city)
            .put("postalCode", p.postalCode)
            .put("adminDistrict", p.adminDistrict)
            .put("country", p.country)
            .put("displayName", p.city)
            .put("airportName", JSONObject.NULL)
            .put("countryCode", p.countryCode)
            .put("adminDistrictCode", p.adminDistrictCode)
            .put("disputedArea", false)
            .put("ianaTimeZone", p.ianaTimeZone)
            .put("type", "city")
            .put("locale", locale(p))
            .put("locId", p.locId)
            .put("iataCode", JSONObject.NULL)
            .put("icaoCode", JSONObject.NULL)

    private fun multiple(places: List<Place>): JSONObject {
        fun list(value: (Place) -> Any?) = JSONArray().also { a -> places.forEach { a.put(value(it) ?: JSONObject.NULL) } }
        return JSONObject()
            .put("placeId", list { it.placeId })
            .put("address", list { it.address })
            .put("latitude", list { it.latitude })
            .put("longitude", list { it.longitude })
            .put("city", list { it.city })
            .put("postalCode", list { it.postalCode })
            .put("adminDistrict", list { it.adminDistrict })
            .put("country", list { it.country })
            .put("countryCode", list { it.countryCode })
            .put("adminDistrictCode", list { it.adminDistrictCode })
            .put("displayName", list { it.city })
            .put("disputedArea", list { false })
            .put("ianaTimeZone", list { it.ianaTimeZone })
            .put("type", list { "city" })
            .put("locId", list { it.locId })
            .put("iataCode", list { null })
            .put("icaoCode", list { null })
            .put("locales", list { locale(it) })
    }

    private fun locale(p: Place): JSONObject =
        JSONObject().put("locale1", p.adminDistrict).put("locale2", p.city).put("locale3", JSONObject.NULL).put("locale4", JSONObject.NULL)

    /** Lower case without accents, so "sao" finds "São" and "MUNICH" finds "Munich". */
    private fun fold(text: String): String =
        Normalizer.normalize(text.trim().lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

    /** Distance in degrees on a flat map, enough to order places by nearness. */
    private fun distance(lat: Double, lng: Double, p: Place): Double {
        val dLat = p.latitude - lat
        val dLng = (p.longitude - lng) * cos(Math.toRadians(lat))
        return sqrt(dLat * dLat + dLng * dLng)
    }
}
