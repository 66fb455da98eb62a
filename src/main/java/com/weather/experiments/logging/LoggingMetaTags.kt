/*
 * Builds tag lists for logging, where experiments is all plus "experiments".
 */
package com.weather.experiments.logging

object LoggingMetaTags {
    val all = listOf("all")
    val experiments = all.plus(listOf("experiments"))
}
