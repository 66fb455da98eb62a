/*
 * Holds one smart-content item's metadata (text, media sources, provider, dates and flags) decoded
 * from JSON, and implements SduiData so it can go wherever that type is expected. Fields typed
 * JsonElement keep their JSON unparsed, so callers interpret them.
 */
package com.weather.sdui.kit.data.viewdata

import com.weather.sdui.kit.SduiData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SmartContentViewData(
    val id: String? = null,
    val type: String? = null,
    val author: List<String?>? = null,
    val interests: JsonElement? = null,
    val adsmetrics: JsonElement? = null,
    val lastmodifieddate: String? = null,
    val duration: String? = null,
    val queryStrings: JsonElement? = null,
    val headline: String? = null,
    val url: String? = null,
    val caption: String? = null,
    val teaserTitle: String? = null,
    val src: String? = null,
    val srcSet: List<JsonElement?>? = null,
    val pcollid: String? = null,
    val lqip: String? = null,
    val playlistOverride: String? = null,
    val providername: String? = null,
    val providerid: String? = null,
    val provider: JsonElement? = null,
    val createddate: String? = null,
    val publishdate: String? = null,
    val icon: String? = null,
    val category: JsonElement? = null,
    val tags: JsonElement? = null,
    val webVideoData: JsonElement? = null,
    val assetId: String? = null,
    val aspectRatio: String? = null,
    val captionTrackURL: String? = null,
    val assetName: String? = null,
    val locale: String? = null,
    val schema_version: String? = null,
    val title: String? = null,
    val target_property: String? = null,
    val primary_content: String? = null,
    val secondary_content: String? = null,
    val jwpmediaid: String? = null,
    val error: String? = null,
    val is_live_stream: Boolean? = null,
    val smartContentLabel: JsonElement? = null
) : SduiData
