package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonClass

/**
 * Asset source to be fetched.
 *
 * One source can hold one or more asset paths to get fetched.
 */
@JsonClass(generateAdapter = true)
data class SourceFetchRequest(
    val assetName: String,

    val sourcePaths: List<String>,

    val staticAssetsPath: String,
)
