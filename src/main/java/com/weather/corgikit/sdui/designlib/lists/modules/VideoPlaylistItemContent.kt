/*
 * Draws one playlist entry, picked by index, under a forced light theme. Video entries become a
 * playlist row whose next and current flags come from equality with the held videos, and a tap
 * hands that video to the selection callback. Upsell entries become a native ad, but only when a
 * slot name is set.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRow
import com.weather.helios.nativeAd.NativeAdViewCompose
import com.weather.resources.ForceLightTheme

internal class VideoPlaylistItemContent(
    private val items: List<VideoListItem>,
    private val nextVideo: VideoListItem.Video?,
    private val currentVideo: VideoListItem.Video?,
    private val moduleId: String,
    private val analyticsLogger: AnalyticsLogger,
    private val onVideoSelected: (VideoListItem.Video) -> Unit,
    private val slotName: String?,
    private val playlistLazyListState: LazyListState,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // An index outside items throws here, so callers must pass only indexes within the list.
        val item = items[index]

        ForceLightTheme {
            when (item) {
                is VideoListItem.Video -> {
                    // A null nextVideo or currentVideo never equals a video item, so that flag
                    // stays false.
                    VideoPlayerPlaylistRow(
                        item,
                        item == nextVideo,
                        item == currentVideo,
                        moduleId,
                        analyticsLogger
                    ) {
                        onVideoSelected(item)
                    }
                }
                is VideoListItem.Upsell -> {
                    // With no slot name, an upsell entry draws nothing at all.
                    if (slotName != null) {
                        // Visibility comes from the list state for this index on each
                        // recomposition rather than being stored.
                        NativeAdViewCompose(
                            modifier,
                            slotName,
                            playlistLazyListState.isIndexVisible(index),
                        )
                    }
                }
            }
        }
    }
}
