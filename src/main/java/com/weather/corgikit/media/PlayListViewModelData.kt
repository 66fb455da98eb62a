/*
 * Holds the videos PlayListViewModel navigates, a full-screen flag that is off by default, and a
 * next-video callback that does nothing by default.
 */
package com.weather.corgikit.media

import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.viewmodel.SduiViewModelData

data class PlayListViewModelData(
    override val id: String,
    val playlist: List<VideoListItem.Video>,
    val isFullScreen: Boolean = false,
    val onNextVideo: (vodId: String) -> Unit = {}
) : SduiViewModelData
