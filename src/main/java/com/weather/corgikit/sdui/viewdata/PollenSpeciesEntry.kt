/*
 * Groups pollen data by grass, tree and weed category; each may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PollenSpeciesEntry(
    val grass: PollenCategory?,
    val tree: PollenCategory?,
    val weed: PollenCategory?
)
