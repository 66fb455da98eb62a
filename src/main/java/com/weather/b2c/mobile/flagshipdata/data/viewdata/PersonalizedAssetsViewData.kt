/*
 * Describes one personalized content asset as WeatherData that kotlinx.serialization can decode
 * from JSON. Every property is nullable with a null default, so a key absent from the input leaves
 * that property null instead of failing decoding. Loosely shaped parts such as interests,
 * provider, tags and srcSet entries stay as raw JsonElement trees for callers to read.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * JSON keys match the Kotlin property names exactly, except isLiveStream, which reads
 * is_live_stream, so renaming any property changes the key it expects.
 */
@Serializable
data class PersonalizedAssetsViewData(
    val id: String? = null,
    val type: String? = null,
    val author: List<String?>? = null,
    val interests: JsonElement? = null,
    val lastmodifieddate: String? = null,
    val duration: String? = null,
    val queryStrings: JsonElement? = null,
    val headline: String? = null,
    val url: String? = null,
    val caption: String? = null,
    val teaserTitle: String? = null,
    val src: String? = null,
    val srcSet: List<JsonElement?>? = null,
    val adsmetrics: JsonElement? = null,
    val lqip: String? = null,
    val provider: JsonElement? = null,
    val providername: String? = null,
    val providerid: String? = null,
    val publishdate: String? = null,
    val createddate: String? = null,
    val pcollid: String? = null,
    val icon: String? = null,
    val category: JsonElement? = null,
    val tags: JsonElement? = null,
    val webVideoData: JsonElement? = null,
    val assetId: String? = null,
    val aspectRatio: String? = null,
    val captionTrackURL: String? = null,
    val jwpmediaid: String? = null,
    val customColorSet: JsonElement? = null,
    @SerialName("is_live_stream")
    val isLiveStream: Boolean? = null,
) : WeatherData
