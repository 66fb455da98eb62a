/*
 * Logging tag lists for location, where location omits the all tag.
 */
package com.weather.location

object LoggingMetaTags {
    val all = listOf("all")
    val location = listOf("location")
}
