/*
 * Content-type lookup for playlist indexes: returns null for every index, though an out-of-range
 * index throws first.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import com.weather.corgikit.sdui.designlib.data.VideoListItem

internal class VideoPlaylistItemContentType(
    private val items: List<VideoListItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
