/*
 * Holds the inputs of a translations fetch: asset name, language and namespaces.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationsFetchRequest(
    val assetName: String,
    val supportedLanguage: String,
    val namespaces: List<String>,
)
