/*
 * Holds the fields of one editorial list entry; icon and videoUrl are the only fields allowed to
 * be null.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.sdui.viewdata.ContentType

data class EditorialListItemData(
    val id: String,
    val type: ContentType,
    val headline: String,
    val url: String,
    val caption: String,
    val teaserTitle: String,
    val imageUrl: String,
    val topic: String,
    val topicBackgroundColor: String,
    val icon: String?,
    val videoUrl: String?,
)
