/*
 * Parses a JSON color into a packed color Int from one of three shapes: a hex string, an array of
 * channels, or an object with named channels. toColor picks the shape by element type. Hex strings
 * are checked and rewritten by String.parseColor before colorOfHexadecimal. Arrays and objects
 * read integer red, green and blue channels through strictInt, take an optional double alpha that
 * defaults to 1.0, and pass them to colorOfRgba.
 */
@file:JvmName("ColorSerializerKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.colorOfHexadecimal
import com.weather.pangea.visual.colorOfRgba
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

private val JsonArray.alpha: Double get() {
    // Alpha is the optional fourth element, so [255, 168, 200] yields an alpha of 1.0.
    return this.getOrNull(3)?.alpha ?: 1.0
}

private fun JsonArray.getInt(index: Int, channel: String): Int {
    // A missing index, for example only two elements, throws; numeric strings such as "255" are
    // rejected by strictInt.
    return this.getOrNull(index)?.strictInt(channel) ?: throw IllegalArgumentException("color missing $channel channel")
}

private fun String.parseColor(): Int {
    // Only "#RRGGBB" (7 chars) and "#RRGGBBAA" (9 chars) pass.
    require(this.first() == '#' && (this.length == 7 || this.length == 9)) {
        "Color, $this, must be in format '#RRGGBB` or '#RRGGBBAA"
    }
    val sanitized: String = when (this.length) {
        7 -> this
        // The trailing alpha pair is moved to the front, e.g. "#112233AA" becomes "#AA112233",
        // before colorOfHexadecimal is called.
        9 -> {
            // Has alpha channel
            this.first() + this.substring(startIndex = 7, endIndex = 9) + this.substring(startIndex = 1, endIndex = 7)
        }
        else -> this
    }
    return colorOfHexadecimal(sanitized)
}

private fun JsonElement.strictInt(label: String): Int {
    val primitive = jsonPrimitive
    // Quoted numbers are refused, so "1" cannot stand in for 1.
    if (primitive.isString) throw IllegalArgumentException("$label must be an int")
    return primitive.int
}

/**
 * Converts a [JsonElement] into a color Int
 *
 * Colors may be represented one of the following ways:
 * * As a [JsonPrimitive] String, one of
 *   "#FFA8C8"
 *   "#10FFA8C8"
 * * As a [JsonArray] of integers
 *   [255, 168, 200] | [255, 168, 200, 0.5]
 * * As a [JsonObject]
 *   { "red": 255, "green" : 168, "blue" : 200 } | { "red": 255, "green" : 168, "blue" : 200, "alpha": 0.5 }
 */
public fun JsonElement.toColor(): Int {

    // Only string primitives are parsed as hex; numbers and null fall through to the throw below.
    if (this is JsonPrimitive && this.isString) return this.content.parseColor()
    if (this is JsonArray) return this.parseColor()
    if (this is JsonObject) return this.parseColor()

    throw IllegalArgumentException("Not a valid color representation")
}

/**
 * A missing alpha key gives a fully opaque 1.0.
 */
private val JsonObject.alpha: Double get() = this["alpha"]?.alpha ?: 1.0

private val JsonElement.alpha: Double get() {
    val primitive = jsonPrimitive
    // String values such as "0.5" are refused, so alpha must be a JSON number.
    if (primitive.isString) throw IllegalArgumentException("alpha must be a double")
    return primitive.double
}

private fun JsonObject.getInt(key: String): Int {
    return this[key]?.strictInt(key) ?: throw IllegalArgumentException("color is missing the $key channel")
}

private fun JsonArray.parseColor(): Int {
    return colorOfRgba(
        red = getInt(0, "red"),
        green = getInt(1, "green"),
        blue = getInt(2, "blue"),
        alpha = this.alpha
    )
}

private fun JsonObject.parseColor(): Int {
    return colorOfRgba(
        red = getInt("red"),
        green = getInt("green"),
        blue = getInt("blue"),
        alpha = this.alpha
    )
}
