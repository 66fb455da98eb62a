package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonClass

/**
 * Source asset being requested.
 */
@JsonClass(generateAdapter = true)
data class AssetFetchRequest(
    val assetName: String,
    val assetType: String,
    val path: String,
)
