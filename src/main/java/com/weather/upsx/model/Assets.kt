package com.weather.upsx.model

import com.squareup.moshi.JsonClass

/**
 * The user's partner asset codes (AssetsJsonAdapter reads and writes it).
 */
@JsonClass(generateAdapter = true)
data class Assets(
    val userID: String,
    val codes: List<AssetsCodes>,
)

/**
 * One partner's asset code.
 */
data class AssetsCodes(
    val partner: Int,
    val value: String,
)
