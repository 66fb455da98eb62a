/*
 * Converts loosely typed lists and maps into kotlinx JSON trees by recursing into nested maps and
 * lists. Null entries are dropped, non-String map keys are skipped, and every other value becomes
 * a JSON string through toString, so the number 5 becomes "5".
 */
package com.sdk.growthbook.Utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun List<*>.toJsonElement(): JsonElement {
    val newList = mutableListOf<JsonElement>()
    this.forEach {
        when (it) {
            is Map<*, *> -> newList.add(it.toJsonElement())
            is List<*> -> newList.add(it.toJsonElement())
            // Null elements are left out, so a three-element list holding one null yields a
            // two-element JsonArray.
            null -> {}
            else -> newList.add(JsonPrimitive(it.toString()))
        }
    }
    return JsonArray(newList)
}

internal fun Map<*, *>.toJsonElement(): JsonElement {
    val newMap = mutableMapOf<String, JsonElement>()
    this.forEach {
        // Entries with a key that is not a String are skipped; the map's other entries are still
        // kept.
        val entryKey = it.key as? String ?: return@forEach
        val entryValue = it.value ?: return@forEach
        when (entryValue) {
            is Map<*, *> -> newMap[entryKey] = entryValue.toJsonElement()
            is List<*> -> newMap[entryKey] = entryValue.toJsonElement()
            else -> newMap[entryKey] = JsonPrimitive(it.value.toString())
        }
    }
    return JsonObject(newMap)
}
