/*
 * Holds logging tag lists: each starts with "all" and adds one category, so ads is ["all", "ads"].
 */
package com.weather.helios.logging

object LoggingMetaTags {
    val all: List<String> = listOf("all")
    val ads: List<String> = all + "ads"
    val viewModel: List<String> = all + "viewModel"
    val ui: List<String> = all + "ui"
}
