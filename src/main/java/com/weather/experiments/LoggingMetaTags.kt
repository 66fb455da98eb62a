/*
 * Holds logging tag lists; experiments repeats the "all" tag, then adds its own.
 */
package com.weather.experiments

object LoggingMetaTags {
    val all= listOf("all")
    val experiments= all + listOf("experiments")
}
