/*
 * Converts a ContentSyndicationCarouselViewData transport into a ContentSyndicationCarousel
 * wrapped in a DataState. It fails when the transport's data list is null or an item does not decode.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentSyndicationCarouselItemViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentSyndicationCarouselViewData
import kotlinx.serialization.Serializable

/**
 * A content syndication carousel. [data] is a non-null list — an empty JSON array decodes to an
 * empty [DataState.Available] carousel, not a validation failure.
 */
@Serializable
public data class ContentSyndicationCarousel(
    val data: List<ContentSyndicationCarouselItemViewData?>,
) : WeatherClientData {
    companion object {
        internal fun from(transport: ContentSyndicationCarouselViewData): DataState<ContentSyndicationCarousel> {
            // Only the list reference is checked, and null items inside it pass through unchanged.
            // For example, [item, null] becomes Available with both entries, so consumers must
            // handle null items.
            val data = transport.data
                ?: return DataState.ValidationFailed("data", "required field is null")
            val items = data.map { element ->
                element?.let {
                    decodeWire(it, ContentSyndicationCarouselItemViewData.serializer(), "data")
                        .getOrElse { e -> return e.toValidationFailed() }
                }
            }
            return DataState.Available(ContentSyndicationCarousel(data = items))
        }
    }
}
