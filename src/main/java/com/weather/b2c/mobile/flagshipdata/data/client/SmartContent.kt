/*
 * Turns a list of SmartContentViewData transport objects into a SmartContent model that
 * kotlinx.serialization can serialize, and wraps the outcome in a DataState. from walks the list
 * in order and calls itemFrom on each element. itemFrom rejects an element when any of five fields
 * the model needs is null, and copies every other field unchanged. The first element that fails
 * stops the whole conversion, and its field name gets a prefix with its list position. An empty
 * input list yields Available with an empty items list.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SmartContentViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SmartContent(val items: List<Item>) : WeatherClientData {

    /**
     * The non-nullable properties here are exactly the ones itemFrom checks for null, while the
     * elements of author and srcSet may still be null. The SerialName annotations map snake_case
     * JSON keys to the camelCase properties.
     */
    @Serializable
    data class Item(
        val id: String?,
        val type: String?,
        val author: List<String?>,
        val interests: JsonElement?,
        val adsmetrics: JsonElement?,
        val lastmodifieddate: String?,
        val duration: String?,
        val queryStrings: JsonElement,
        val headline: String?,
        val url: String?,
        val caption: String?,
        val teaserTitle: String?,
        val src: String?,
        val srcSet: List<JsonElement?>,
        val pcollid: String?,
        val lqip: String?,
        val playlistOverride: String?,
        val providername: String?,
        val providerid: String?,
        val provider: JsonElement?,
        val createddate: String?,
        val publishdate: String?,
        val icon: String?,
        val category: JsonElement?,
        val tags: JsonElement,
        val webVideoData: JsonElement?,
        val assetId: String?,
        val aspectRatio: String?,
        val captionTrackURL: String?,
        val assetName: String?,
        val locale: String?,
        @SerialName("schema_version") val schemaVersion: String?,
        val title: String?,
        @SerialName("target_property") val targetProperty: String?,
        @SerialName("primary_content") val primaryContent: String?,
        @SerialName("secondary_content") val secondaryContent: String?,
        val jwpmediaid: String?,
        val error: String?,
        @SerialName("is_live_stream") val isLiveStream: Boolean?,
        val smartContentLabel: JsonElement
    )

    companion object {
        // The else branch casts the element's DataState<Item> to DataState<SmartContent>, which
        // the compiler cannot check because generic type arguments are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        internal fun from(transport: List<SmartContentViewData>): DataState<SmartContent> {
            // mapIndexed is inline, so each return in the lambda exits from itself rather than
            // just the lambda, and the elements after the first failure are never converted.
            val result = transport.mapIndexed { index, itemTransport ->
                when (val it = itemFrom(itemTransport)) {
                    is DataState.Available -> it.value
                    is DataState.ValidationFailed -> {
                        // A failure in the element at index 2 whose tags is null comes out as
                        // field "items[2].tags" with the reason "required field is null".
                        return DataState.ValidationFailed(
                                field = "items[$index].${it.field}",
                                reason = it.reason
                        )
                    }
                    else -> return it as DataState<SmartContent>
                }
            }
            // Reached only when every element was Available, and the items keep the input order.
            return DataState.Available(SmartContent(result))
        }

        // The checks run in a fixed order and stop at the first null, so an element with both
        // author and tags null is reported as "author".
        private fun itemFrom(transport: SmartContentViewData): DataState<Item> {
            val author = transport.author
                    ?: return DataState.ValidationFailed("author", "required field is null")
            val queryStrings = transport.queryStrings
                    ?: return DataState.ValidationFailed("queryStrings", "required field is null")
            // Only a null srcSet list is rejected, and a list holding null entries passes.
            val srcSet = transport.srcSet
                    ?: return DataState.ValidationFailed("srcSet", "required field is null")
            val tags = transport.tags
                    ?: return DataState.ValidationFailed("tags", "required field is null")
            val smartContentLabel = transport.smartContentLabel
                    ?: return DataState.ValidationFailed("smartContentLabel", "required field is null")

            // Nullable fields are copied as they are, so a null in the transport stays null in the
            // Item with no default put in its place.
            return DataState.Available(Item(
                    id = transport.id,
                    type = transport.type,
                    author = author,
                    interests = transport.interests,
                    adsmetrics = transport.adsmetrics,
                    lastmodifieddate = transport.lastmodifieddate,
                    duration = transport.duration,
                    queryStrings = queryStrings,
                    headline = transport.headline,
                    url = transport.url,
                    caption = transport.caption,
                    teaserTitle = transport.teaserTitle,
                    src = transport.src,
                    srcSet = srcSet,
                    pcollid = transport.pcollid,
                    lqip = transport.lqip,
                    playlistOverride = transport.playlistOverride,
                    providername = transport.providername,
                    providerid = transport.providerid,
                    provider = transport.provider,
                    createddate = transport.createddate,
                    publishdate = transport.publishdate,
                    icon = transport.icon,
                    category = transport.category,
                    tags = tags,
                    webVideoData = transport.webVideoData,
                    assetId = transport.assetId,
                    aspectRatio = transport.aspectRatio,
                    captionTrackURL = transport.captionTrackURL,
                    assetName = transport.assetName,
                    locale = transport.locale,
                    schemaVersion = transport.schemaVersion,
                    title = transport.title,
                    targetProperty = transport.targetProperty,
                    primaryContent = transport.primaryContent,
                    secondaryContent = transport.secondaryContent,
                    jwpmediaid = transport.jwpmediaid,
                    error = transport.error,
                    isLiveStream = transport.isLiveStream,
                    smartContentLabel = smartContentLabel
            ))
        }

    }
}
