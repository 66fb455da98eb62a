/*
 * Map display preferences kept on the device; every field is nullable and has a default that is
 * used when its JSON key is absent.
 */
package com.weather.upsx.internal.repository.datastore.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalOnlyPreferences(
    val mapOverlayKey: String? = "radar",
    val userHasSelectedLayer: Boolean? = false,
    val userHasSelectedStyle: Boolean? = false,
    val mapAddOns: List<String?>? = listOf(),
    val mapLayerOrder: List<String?>? = listOf()
)
