@file:JvmName("JsonReadersKt")

package com.weather.helios.mobile.monitoring.common

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Returns the [Boolean] value at the [key] location
 * - returns null if no primitive boolean value at [key] is found
 */
internal fun JsonObject.boolean(key:String): Boolean? = this[key].run { this as? JsonPrimitive }?.booleanOrNull

/**
 * Returns the [Double] value at the [key] location
 * - returns null if no primitive numeric value at [key] is found
 */
internal fun JsonObject.number(key:String): Double? = this[key].run { this as? JsonPrimitive }?.doubleOrNull

/**
 * Returns the [String] value at the [key] location
 * - returns null if no primitive value at [key] is found
 */
internal fun JsonObject.string(key:String): String? = this[key].run { this as? JsonPrimitive }?.contentOrNull
