/*
 * Turns a list of Video view data into VideoListItem.Video entries and renders them with
 * ArticleVideo under the given module id. Each entry takes its fields from the matching Video,
 * reading the IAB tags from item.tags, and is fixed to streamType "av".
 */
package com.weather.corgikit.sdui.rendernodes.video

import androidx.compose.runtime.Composable

import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideo
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.viewdata.Video

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun VideoModule(
    _id: String,
    content: ImmutableList<Video>,
) {
    // fold starts from an empty persistent list, and each add returns a new list that becomes the
    // next accumulator, so three videos give three items in input order and empty content gives an
    // empty list.
    val videoListItems =
        content.fold(persistentListOf<VideoListItem.Video>()) { list, item ->
            list.add(
                VideoListItem.Video(
                    item.id,
                    Pill("", ""),
                    item.isPremiumContent,
                    item.title,
                    item.thumbnailUrl,
                    item.videoUrl,
                    item.adsMetrics,
                    item.videoLength,
                    item.collectionId,
                    item.lastModifiedDate,
                    item.captionTrackUrl,
                    item.tags.iab,
                    item.url,
                    item.captionTrackUrl,
                    providerName = item.providerName,
                    streamType = "av",
                ),
            )
        }

    // _id is passed through unchanged with the built list.
    ArticleVideo(_id, videoListItems)
}
