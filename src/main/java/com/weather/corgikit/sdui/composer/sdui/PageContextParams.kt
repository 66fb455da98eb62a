package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass

/**
 * Data class representing the context parameters for a page.
 * Contains a flexible map of parameters and a raw JSON string.
 */
@JsonClass(generateAdapter = true)
data class PageContextParams(
    val contextParams: Map<String, Any?>? = null,
    val contextParamsJson: String = "{}",
)
