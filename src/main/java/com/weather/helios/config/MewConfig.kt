/*
 * Groups a mutable context-data map, empty by default, with an API key provider and a URL.
 */
package com.weather.helios.config

import com.weather.util.security.KeyProvider
import kotlinx.collections.immutable.persistentMapOf

data class MewConfig(
    var contextData: Map<String, String> = persistentMapOf(),
    val apiKey: KeyProvider<String>,
    val url: String
)
