/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the Sun weather-data API that
 * weatherkit and the places call (v3/wx/..., v3/aggcommon/..., v3/location/...), answering in the
 * shapes of weatherkit's DTOs with values computed from the query's geocode, units, language and
 * the date (WeatherData.kt). A request with an unknown apiKey is refused, as the keys file holds
 * the stand-in's own keys (StaticAssets.kt).
 */
package com.weather.standin

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object SunApi {
    /** path prefix (after "v3/") -> answer. Longest prefixes first. */
    private val products: List<Pair<String, (Place, Call) -> JsonElement>> = listOf(
        "wx/observations/current" to { p, c -> WeatherData.currentObservations(p, c.params()) },
    )

    fun answer(call: Call): Reply {
        if (call.query["apiKey"] != null && call.query["apiKey"] != StaticAssets.SUN_KEY) return Reply(401, """{"errors":[{"error":{"code":"CDN-0001","message":"Invalid apiKey."}}]}""".toByteArray())
        val path = call.path.removePrefix("v3/")
        val product = products.firstOrNull { path.startsWith(it.first) } ?: return Reply.notFound(call.path)
        return Reply(product.second(Place.of(call.query), call).toString())
    }

    private fun Call.params() = JsonObject(query.mapValues { JsonPrimitive(it.value) })
}
