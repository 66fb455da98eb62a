/*
 * Converts an ArticleViewData transport into a serializable Article wrapped in a DataState. Only a
 * null interests value is rejected, and every other field is copied through unchanged, nulls
 * included.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ArticleViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * An article. [interests] is passed through as an opaque [JsonElement]; the client inspects
 * nothing inside it.
 */
@Serializable
public data class Article(
    val title: String?,
    val articleUrl: String?,
    val collectionId: String?,
    val suppressHeaderImage: Boolean?,
    val interests: JsonElement,
) : WeatherClientData {
    companion object {
        internal fun from(transport: ArticleViewData): DataState<Article> {
            // interests is the only field checked. A null value returns ValidationFailed keyed
            // "interests" at once, so no Article is built. The other four fields may all be null.
            val interests = transport.interests
                ?: return DataState.ValidationFailed("interests", "required field is null")
            return DataState.Available(
                Article(
                    title = transport.title,
                    articleUrl = transport.articleUrl,
                    collectionId = transport.collectionId,
                    suppressHeaderImage = transport.suppressHeaderImage,
                    interests = interests,
                ),
            )
        }
    }
}
