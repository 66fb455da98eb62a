/*
 * Rebuilds the JSON with one nested key removed, building new objects around it so that sibling
 * fields are kept.
 */
package com.weather.corgikit.ui.impl.sdui

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Strips `data.contextData.analytics` from an SDUI node's JSON payload.
 * Returns null if the input cannot be parsed or is not a JSON object.
 */
internal fun drawnContent(json: String): String? =
    runCatching {
        val root = Json.parseToJsonElement(json) as? JsonObject ?: return@runCatching null
        // If data or data.contextData is missing or not an object, the input is re-serialized
        // unchanged instead of returning null.
        val data = root["data"] as? JsonObject ?: return@runCatching root.toString()
        val contextData = data["contextData"] as? JsonObject ?: return@runCatching root.toString()
        val strippedContextData = JsonObject(contextData - "analytics")
        JsonObject(root + ("data" to JsonObject(data + ("contextData" to strippedContextData)))).toString()
    }.getOrNull()
