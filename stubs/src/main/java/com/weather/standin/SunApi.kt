/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the Sun weather-data API that
 * weatherkit and the places call (v3/wx/..., v3/insights, v3/alerts/headlines, v3/aggcommon/..., v3/location/...), answering in the
 * shapes of weatherkit's DTOs with values computed from the query's geocode, units, language and
 * the date (WeatherData.kt). A request with an unknown apiKey is refused, as the keys file holds
 * the stand-in's own keys (StaticAssets.kt).
 */
package com.weather.standin

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object SunApi {
    /** path prefix (after "v3/") -> answer. Longest prefixes first. */
    private val products: List<Pair<String, (Place, Call) -> JsonElement?>> = listOf(
        "wx/observations/current" to { p, c -> WeatherData.currentObservations(p, c.params()) },
        "wx/forecast/daily/" to { p, c -> WeatherData.dailyForecast(p, c.count("day", 15)) },
        "wx/forecast/hourly/" to { p, c -> WeatherData.hourlyForecast(p, c.count("day", 2) * 24) },
        "insights" to { p, c -> WeatherPagesData.insights(p, c.params()) },
        "alerts/headlines" to { p, c -> WeatherPagesData.headlineAlerts(p, c.params()) },
        "location/point" to { _, c -> Places.point(c) },
        "location/search" to { _, c -> Places.search(c) },
        "location/near" to { _, c -> Places.near(c) },
        "routines/besttimes" to { _, c -> RoutineTimes.bestTimes(c) },
    )

    fun answer(call: Call): Reply {
        if (call.query["apiKey"] != null && call.query["apiKey"] != StaticAssets.SUN_KEY) return Reply(401, """{"errors":[{"error":{"code":"CDN-0001","message":"Invalid apiKey."}}]}""".toByteArray())
        val path = call.path.removePrefix("v3/")
        if (path.startsWith("aggcommon/")) return aggregate(call, path.removePrefix("aggcommon/"))
        val answer = product(path, call) ?: return Reply.notFound(call.path)
        return Reply(answer.toString())
    }

    private fun product(path: String, call: Call): JsonElement? =
        products.firstOrNull { path.startsWith(it.first) }?.second?.invoke(Place.of(call.query), call.copy(path = path))

    /** v3/aggcommon/a;b : one object keyed by each product's short name ("v3-wx-forecast-daily-15day" is v3/wx/forecast/daily/15day). */
    private fun aggregate(call: Call, names: String): Reply {
        val answer = buildJsonObject {
            names.split(';').filter { it.isNotEmpty() }.forEach { name ->
                product(name.removePrefix("v3-").replace('-', '/'), call)?.let { put(name, it) }
            }
        }
        return Reply(answer.toString())
    }

    /** The number before [unit] in the path's last segment ("15day" -> 15). */
    private fun Call.count(unit: String, default: Int) = path.substringAfterLast('/').removeSuffix(unit).toIntOrNull() ?: default

    private fun Call.params() = JsonObject(query.mapValues { JsonPrimitive(it.value) })
}
