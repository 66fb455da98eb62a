/*
 * Tracks which playlist entry is current and publishes it, along with a progress value, as
 * read-only state flows for observers. Every navigation call ends in goToPlayListItem, which drops
 * indices outside the playlist, so moving past either end leaves the index unchanged. Finishing an
 * item reports completion to video analytics and then advances, and cleanup cancels the job and
 * reports exit.
 */
package com.weather.corgikit.media

import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("unused")
class PlayListViewModel(
    data: PlayListViewModelData
): SduiViewModel<PlayListViewModelData>(data), KoinComponent {

    private var job by cancelingJob()

    private val videoAnalyticsHandler: VideoAnalyticsHandler by inject()
    private val _progressFlow = MutableStateFlow(0f)
    private val _currentlyPlayingItemIndex = MutableStateFlow(0)

    val currentlyPlayingItemIndex: StateFlow<Int>
        get() = _currentlyPlayingItemIndex.asStateFlow()

    val progressFlow: StateFlow<Float>
        get() = _progressFlow.asStateFlow()

    override fun onCleanup() {
        job.cancel()
        videoAnalyticsHandler.onExit()
    }

    override fun onDataChanged(data: PlayListViewModelData) {
    }

    /**
     * On the last item the index stays where it is, but completion is still reported.
     */
    fun onPlayListItemCompleted() {
        videoAnalyticsHandler.onVideoCompleted()
        goToNextPlaylistItem()
    }

    /**
     * With a three-item playlist, only indices 0 to 2 are accepted, and 3 or -1 is ignored without
     * error.
     */
    fun goToPlayListItem(index: Int) {
        if (index >= 0 && index < data.playlist.size) {
            _currentlyPlayingItemIndex.value = index
        }
    }

    fun goToNextPlaylistItem() {
        val i = currentlyPlayingItemIndex.value + 1
        if (i < data.playlist.size) {
            goToPlayListItem(i)
        }
    }

    fun goToPreviousPlaylistItem() {
        val i = currentlyPlayingItemIndex.value - 1
        if (i >= 0) {
            goToPlayListItem(i)
        }
    }
}
