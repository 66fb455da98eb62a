package com.weather.helios.config

import com.squareup.moshi.JsonClass

/**
 * Web ad settings of the general Helios configuration: the order in which web ad slots are
 * preloaded and the web ad timeout in milliseconds (WebConfigDataJsonAdapter reads and writes it;
 * both keys may be absent).
 */
@JsonClass(generateAdapter = true)
data class WebConfigData(
    val preloadOrder: List<String>? = null,
    val adTimeoutMs: Int? = null,
)
