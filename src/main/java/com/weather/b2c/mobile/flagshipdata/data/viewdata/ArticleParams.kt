/*
 * Serializable article parameters: platform, language, asset id and article URL, all optional
 * strings that default to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class ArticleParams(
    val platform: String? = null,
    val language: String? = null,
    val assetId: String? = null,
    val articleUrl: String? = null
)
