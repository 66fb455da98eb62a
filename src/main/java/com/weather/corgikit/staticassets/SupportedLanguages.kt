/*
 * Language settings where missing JSON fields default to en-US and no mappings.
 */
package com.weather.corgikit.staticassets

import kotlinx.serialization.Serializable

@Serializable
data class SupportedLanguages(
    val defaultLanguage: String = "en-US",
    val mappings: Map<String, String> = mapOf()
)
