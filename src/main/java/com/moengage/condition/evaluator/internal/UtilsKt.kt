/*
 * Shared helpers: a lenient JSON decoder that skips unknown keys and lets absent keys fall back to
 * null or defaults, and a string normaliser that lowercases unless case sensitivity is requested.
 */
package com.moengage.condition.evaluator.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal fun <T> decodeJsonElement(serializer: KSerializer<T>, value: JsonElement): T {
        return Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }.decodeFromJsonElement(serializer, value)
    }

internal fun getCaseSensitiveValue(value: String, isCaseSensitive: Boolean): String {
    return if (isCaseSensitive) value else value.lowercase()
}
