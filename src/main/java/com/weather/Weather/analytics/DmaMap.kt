package com.weather.Weather.analytics

/**
 * Configuration of the remote feature "DMAMapping.DMA Mapping": a map of string keys to DMA
 * (designated market area) codes. With no configuration it holds one entry, "" to "".
 */
data class DmaMap(
    val dmaMap: Map<String, String> = mapOf("" to "")
)
