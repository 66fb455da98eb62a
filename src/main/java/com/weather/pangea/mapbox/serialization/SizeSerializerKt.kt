/*
 * Pulls a required Double out of a parsed Size object or array. An absent entry becomes an
 * IllegalArgumentException that names the field.
 */
@file:JvmName("SizeSerializerKt")

package com.weather.pangea.mapbox.serialization

import kotlin.collections.getOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

internal fun JsonObject.getDouble(key: String): Double {
    return this[key]
        ?.jsonPrimitive
        ?.double
        ?: throw IllegalArgumentException("Size is missing $key")
}
/**
 * The key is used only in the error message. An index past the end yields null from getOrNull and
 * gets the same missing-field error.
 */
internal fun JsonArray.getDouble(index: Int, key: String): Double {
    return this.getOrNull(index)
        ?.jsonPrimitive
        ?.double
        ?: throw IllegalArgumentException("Size is missing $key")
}
