/*
 * Builds the ortb2 JSON object for a web ad. Plain Kotlin values are converted to kotlinx JSON,
 * the feature's bcat and badv lists form the base, and the feature's ortb2 map is deep-merged over
 * it, where nested objects merge recursively and other values replace.
 */
package com.weather.helios.web

import com.weather.helios.ssps.prebid.PrebidFeature
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.math.abs

/**
 * Map keys become strings through toString, and any other unknown type becomes a JSON string of
 * its toString.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Map<*, *> -> JsonObject(entries.associate { (k, v) -> k.toString() to v.toJsonElement() })
    is Iterable<*> -> JsonArray(map { it.toJsonElement() })
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(wholeOrSelf())
    else -> JsonPrimitive(toString())
}

/**
 * The ortb2 for a web ad: the feature's bcat/badv blocklists as base, overlaid by the feature's
 * ortb2 fields (which win key-by-key). null when the result is empty.
 */
fun PrebidFeature.webAdOrtb2(): JsonObject? {
    val global = buildMap<String, JsonElement> {
        if (bcat.isNotEmpty()) put("bcat", JsonArray(bcat.map { JsonPrimitive(it) }))
        if (badv.isNotEmpty()) put("badv", JsonArray(badv.map { JsonPrimitive(it) }))
    }
    // An ortb2 value that does not convert to an object is ignored and treated as empty.
    val slot = ortb2?.toJsonElement().let { it as? JsonObject }.orEmpty()
    return mergeOrtb2(JsonObject(global), slot).ifEmpty { null }
}

// Turns a finite whole-valued Double/Float that fits exactly in a Long into that Long; any other
// number is returned unchanged (Doubles and Floats as a Double).
private fun Number.wholeOrSelf(): Number {
    val d = toDouble()
    val isFloating = this is Double || this is Float
    if (!isFloating) return this
    // For example, 3.0 becomes 3L, while 3.5 or NaN stays a Double; whole values at or beyond 2^53
    // also stay Double.
    return if (d.isFinite() && d == Math.rint(d) && abs(d) < MAX_EXACT_LONG) d.toLong() else d
}

private const val MAX_EXACT_LONG = 9.007199254740992E15 // 2^53: Double stops being exact integers above this

/**
 * The over object wins per key, and the merge recurses only when both sides hold objects. So
 * {a:{x:1}} merged with {a:{y:2}} gives {a:{x:1,y:2}}, while arrays are replaced whole.
 */
fun mergeOrtb2(base: JsonObject, over: JsonObject): JsonObject =
    JsonObject(
        base.toMutableMap().apply {
            for ((k, v) in over) {
                val baseV = this[k]
                this[k] = if (baseV is JsonObject && v is JsonObject) mergeOrtb2(baseV, v) else v
            }
        },
    )

private fun JsonObject?.orEmpty(): JsonObject = this ?: JsonObject(emptyMap())
