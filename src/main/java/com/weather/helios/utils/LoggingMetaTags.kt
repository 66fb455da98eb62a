/*
 * Logging tag lists in which every list begins with the shared all tag.
 */
package com.weather.helios.utils

object LoggingMetaTags {
    val all = listOf("all")
    val ads = all + listOf("ads")
    val viewModel = all + listOf("viewModel")
    val ui = all + listOf("ui")
}
