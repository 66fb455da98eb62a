/*
 * Holds one smart-content item decoded from JSON with kotlinx.serialization and typed as
 * WeatherData; the class only carries values, and decoding runs through the serializer that the
 * plugin generates for it.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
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
	@SerialName("schema_version")
	val schemaVersion: String? = null,
	val title: String? = null,
	@SerialName("target_property")
	val targetProperty: String? = null,
	@SerialName("primary_content")
	val primaryContent: String? = null,
	@SerialName("secondary_content")
	val secondaryContent: String? = null,
	val jwpmediaid: String? = null,
	val error: String? = null,
	@SerialName("is_live_stream")
	val isLiveStream: Boolean? = null,
	val smartContentLabel: JsonElement? = null)
	: WeatherData
