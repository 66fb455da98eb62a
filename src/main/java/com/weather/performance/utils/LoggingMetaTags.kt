/*
 * Defines log tag lists; perf adds "performance" to the shared "all" tag.
 */
package com.weather.performance.utils

object LoggingMetaTags {
    val all = listOf("all")
    val perf = all + "performance"
}
