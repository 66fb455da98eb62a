/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the ad configuration service on the
 * mew host (GET api/v2/mew/ads/config?apiKey&<the app's context params>), answering in the shape
 * the app's AdConfigs decodes: the ad unit prefix from the asking device class and country, and one
 * ad position for each slot that a page of the catalogue names (slotName) and for the video
 * player's pre-roll slot (the player names it, no page), sized for the device's screen. Every other feature is left out (the app turns it off). The stand-in's own key alone is
 * accepted. No ad is ever served: the ad SDKs' stand-ins answer no fill.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object Ads {
    fun config(call: Call): Reply {
        if (call.query["apiKey"] != StaticAssets.KEY) return Reply(401, """{"error":"invalid apiKey"}""".toByteArray())
        val device = call.query["deviceClass"].orEmpty().ifEmpty { "phone" }
        val country = call.query["geoIPCountry"].orEmpty().ifEmpty { "xx" }.lowercase()
        val sizes = if (call.query["screenLogicalSize"] == "large") listOf("728x90", "300x250") else listOf("320x50", "300x250")
        val body = buildJsonObject {
            putJsonObject("accp") { put("name", "accp"); put("adUnitPrefix", "/standin/${device}_$country") }
            putJsonObject("adConfig") {
                put("name", "adConfig")
                put("adPositions", JsonArray(slots().map { slot ->
                    buildJsonObject {
                        put("name", slot)
                        put("adUnitSuffix", "/" + slot.replace('.', '/'))
                        putJsonArray("sizes") { sizes.forEach { add(buildJsonObject { put("_id", it); put("name", it) }) } }
                        putJsonObject("properties") { put("positionType", if ("video" in slot) "video" else "feed") }
                    }
                }))
            }
        }
        return Reply(200, body.toString().toByteArray())
    }

    /** The slot names that the catalogue's pages name, and the video player's pre-roll slot. */
    private fun slots(): List<String> =
        (resourceNames("pages").flatMap { name -> slotNames(json.parseToJsonElement(resource("pages/$name").orEmpty().ifEmpty { "{}" })) } + PRE_ROLL).distinct().sorted()

    private const val PRE_ROLL = "weather.video"

    private fun slotNames(node: JsonElement): List<String> = when (node) {
        is JsonObject -> node.flatMap { (key, value) -> if (key == "slotName" && value is JsonPrimitive) listOf(value.jsonPrimitive.content) else slotNames(value) }
        is JsonArray -> node.flatMap(::slotNames)
        else -> emptyList()
    }
}
