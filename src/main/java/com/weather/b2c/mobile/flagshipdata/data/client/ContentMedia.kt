/*
 * Turns a list of ContentMediaViewData transport entries into a serializable ContentMedia wrapped
 * in a DataState. The from method passes each entry to Item.fromEntry and collects the Available
 * results in order. It stops at the first entry that is not Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentMediaViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContentMedia(
    val items: List<Item>,
) : WeatherClientData {
    companion object {
        internal fun from(transport: List<ContentMediaViewData>): DataState<ContentMedia> {
            val items = mutableListOf<Item>()
            // The return statements inside this inline forEach lambda exit from itself. For three
            // entries where the second fails, that failure is returned and the first item is
            // dropped, so a partial list is never returned.
            transport.forEach { entry ->
                when (val item = Item.fromEntry(entry)) {
                    is DataState.Available -> items.add(item.value)
                    is DataState.ValidationFailed -> return item
                    else -> return DataState.ValidationFailed("items", "unexpected state")
                }
            }

            // An empty transport list reaches this line and yields Available with an empty items
            // list.
            return DataState.Available(ContentMedia(items = items))
        }
    }

    /**
     * Item mirrors the view data field for field. Its JsonElement fields keep raw JSON that is not
     * parsed here.
     */
    @Serializable
    data class Item(
        val id: String?,
        val type: String?,
        val author: JsonElement?,
        val interests: JsonElement?,
        val lastmodifieddate: String?,
        val title: String?,
        val description: String?,
        val thumbnailUrl: String?,
        val image: JsonElement?,
        val duration: String?,
        val category: JsonElement?,
        val source: String?,
        val url: String?,
        val provider: JsonElement?,
        val tags: JsonElement?,
        val publisheddate: String?,
        val customColorPalette: JsonElement?
    ) {
        companion object {
            /**
             * Every field is copied across unchanged with no checks, so this always returns
             * Available.
             */
            internal fun fromEntry(transport: ContentMediaViewData): DataState<Item> =
                DataState.Available(Item(
                    id = transport.id,
                    type = transport.type,
                    author = transport.author,
                    interests = transport.interests,
                    lastmodifieddate = transport.lastmodifieddate,
                    title = transport.title,
                    description = transport.description,
                    thumbnailUrl = transport.thumbnailUrl,
                    image = transport.image,
                    duration = transport.duration,
                    category = transport.category,
                    source = transport.source,
                    url = transport.url,
                    provider = transport.provider,
                    tags = transport.tags,
                    publisheddate = transport.publisheddate,
                    customColorPalette = transport.customColorPalette
                ))
        }
    }
}
