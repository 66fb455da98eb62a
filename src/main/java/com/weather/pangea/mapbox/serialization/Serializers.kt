/*
 * Checks that a double lies within an inclusive range, throwing IllegalArgumentException
 * otherwise.
 */
package com.weather.pangea.mapbox.serialization

fun Double.requireInRange(type: String, min: Double, max: Double) {
  require(this in min..max) { "$type, $this, must be between $min and $max" }
}
