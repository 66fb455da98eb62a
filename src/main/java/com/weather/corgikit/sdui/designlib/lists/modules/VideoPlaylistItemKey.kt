/*
 * Builds list keys by passing each index and its item to the supplied key function.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import com.weather.corgikit.sdui.designlib.data.VideoListItem

internal class VideoPlaylistItemKey(
    private val key: ((index: Int, item: VideoListItem) -> Any),
    private val items: List<VideoListItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
