/*
 * Loading, error and loaded states for the videos card list.
 */
package com.weather.Weather.daybreak.cards.videos.model

import com.weather.Weather.video.VideoListModel

sealed class VideoListState {
    object Loading : VideoListState()
    data class Error(val error: Throwable) : VideoListState()
    data class Results(val videosData: VideoListModel) : VideoListState()
}
