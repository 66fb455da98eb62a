/*
 * Immutable model of one article's JSON payload, read and written by
 * ArticleInstanceDataJsonAdapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.util.datetime.DateISO8601

/**
 * Moshi will look up an adapter named ArticleInstanceDataJsonAdapter for this class. Only
 * teaserTitle, providerName, the two dates, stickyAd, interests, variants and tags may be absent
 * or null.
 */
@JsonClass(generateAdapter = true)
data class ArticleInstanceData(
    val title: String,
    val articleUrl: String,
    val teaserTitle: String?,
    val author: List<String>,
    @Json(name = "pcollid")
    val collectionId: String,
    @Json(name = "providername")
    val providerName: String?,
    val createDate: DateISO8601?,
    val publishDate: DateISO8601?,
    val stickyAd: StickyAd?,
    val interests: InterestsData?,
    val variants: Variants?,
    val tags: TagsData?,
    val nodes: List<SduiNodeDefinition>
)
