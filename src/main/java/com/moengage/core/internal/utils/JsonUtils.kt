/*
 * Holds shared kotlinx.serialization Json configurations and a helper that turns any value into a
 * JsonElement. The helper parses strings that look like JSON objects or arrays and falls back to a
 * string primitive on any failure.
 */
package com.moengage.core.internal.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal val defaultJsonSerializer = Json {
    prettyPrint = true
    // With explicitNulls off, null properties are left out when encoding and missing keys read as
    // null when decoding.
    explicitNulls = false
}

private val defaultPayloadParserJsonSerializer = Json {
    prettyPrint = true
    explicitNulls = false
    ignoreUnknownKeys = true
}

internal val payloadParserJsonSerializer = Json {
    prettyPrint = true
    explicitNulls = false
    ignoreUnknownKeys = true
}

internal fun convertToJsonElement(value: Any): JsonElement {
    return try {
        when (value) {
            is String -> {
                // Check if the string is actually a JSON object or array
                if (value.startsWith("{") && value.endsWith("}")) {
                    Json.parseToJsonElement(value)
                } else if (value.startsWith("[") && value.endsWith("]")) {
                    Json.parseToJsonElement(value)
                } else {
                    // Regular string value
                    JsonPrimitive(value)
                }
            }
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    } catch (_: Throwable) {
        // A string such as "{oops}" passes the brace check but fails parsing, so it ends up here
        // as a plain string primitive.
        JsonPrimitive(value.toString())
    }
}
