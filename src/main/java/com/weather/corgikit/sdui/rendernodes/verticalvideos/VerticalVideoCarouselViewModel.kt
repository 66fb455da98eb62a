/*
 * The view model turns the provider's stream of video content for one data id into a UI state for
 * a Compose screen. Each onDataChanged call stores the new data, resets the state to Loading and
 * starts a new collection job. That job maps every emitted value into a Success list, puts live
 * items first and caps the list at the video number limit. isValid is derived from that state and
 * is true only for a non-empty Success list. Any failure other than cancellation ends in an Error
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.verticalvideos

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * ViewModel for the Vertical Video Carousel feature.
 *
 * Loads video content through [ViewDataProvider] via the SDUI view data pattern.
 * Live streams are listed before clip videos, and the list is capped by the data's video number limit.
 */
class VerticalVideoCarouselViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: VerticalVideoCarouselViewModelData,
) : SduiViewModel<VerticalVideoCarouselViewModelData>(data) {
    private var observationJob: Job by cancelingJob()

    /**
     * Starts as Loading, so isValid stays false until the first content arrives.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Validation state that derives from UI state.
     *
     * A vertical video carousel is valid when it has at least one video to display.
     */
    override val isValid: StateFlow<Boolean> =
        _uiState
            .map { state ->
                (state is UiState.Success && state.videos.isNotEmpty())
                    .also {
                        // This logs each time the derived flag is recomputed, which happens while
                        // isValid has collectors. The upstream map stops 5 seconds after the last
                        // collector leaves.
                        logger.d(TAG, LoggingMetaTags.viewModel) {
                            "isValid=$it, " +
                                "state=${state::class.simpleName}, " +
                                "videoCount=${(state as? UiState.Success)?.videos?.size ?: 0}"
                        }
                    }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = false,
            )

    /**
     * Loading, Success and Error are the only states, and isValid accepts only a Success that has
     * at least one video.
     */
    sealed class UiState {
        data object Loading : UiState()

        data class Success(
            val videos: ImmutableList<VideoCarouselItem>,
        ) : UiState()

        data class Error(
            val message: String,
        ) : UiState()
    }

    companion object {
        private const val TAG = "VerticalVideosViewModel"

        @Composable
        fun get(data: VerticalVideoCarouselViewModelData): VerticalVideoCarouselViewModel = sduiViewModel(data)
    }

    override fun onCleanup() {}

    override fun onDataChanged(data: VerticalVideoCarouselViewModelData) {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "onDataChanged: id=${data.id}, videoNumberLimit=${data.videoNumberLimit}"
        }
        // The new data is stored before launching, so the rest of the view model reads the same id
        // and limit that the job uses.
        this.data = data

        // Resetting to Loading makes isValid false until content for the new id arrives.
        _uiState.value = UiState.Loading

        observationJob =
            viewModelScope.launch {
                try {
                    viewDataProvider
                        .observeViewDataOf<VideoContentViewData>(data.id, null)
                        .collect { viewData ->
                            logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
                            // Each emission replaces the whole list. Nothing is merged with the
                            // earlier Success state.
                            val mapped = mapVideoContentData(viewData)
                            // The cap is applied after sorting, so live items are kept first. For
                            // example, a limit of 3 on [live, clip, clip, clip, clip] keeps the
                            // live item and two clips. A null limit keeps every item. A negative
                            // limit makes take throw, and the job then ends in the Error state.
                            val videos =
                                data.videoNumberLimit?.let { mapped.take(it.toInt()).toImmutableList() } ?: mapped
                            _uiState.value = UiState.Success(videos)
                        }
                } catch (e: CancellationException) {
                    // Rethrow cancellation so it isn't logged as an error
                    throw e
                } catch (e: Exception) {
                    logger.e(TAG, LoggingMetaTags.viewModel, e) { "Error loading vertical videos" }
                    // Exceptions without a message still produce a readable Error.
                    _uiState.value = UiState.Error(e.message ?: "Failed to load videos")
                }
            }
    }

    /**
     * Maps [VideoContentViewData] to a list of [VideoCarouselItem].
     * Uses the videos of the first video list only.
     * Sorts videos so live streams appear before clip videos.
     */
    private fun mapVideoContentData(data: VideoContentViewData?): ImmutableList<VideoCarouselItem> {
        // Null content yields an empty Success list rather than an Error, so the carousel is
        // treated as invalid.
        if (data == null) {
            logger.d(TAG, LoggingMetaTags.viewModel) { "mapVideoContentData: data is null" }
            return persistentListOf()
        }

        // Use the first video list
        val videoList = data.response.videoList.firstOrNull()

        // Content with no video lists is handled the same way as null content.
        if (videoList == null) {
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "mapVideoContentData: videoList is empty, lists=${data.response.videoList.size}"
            }
            return persistentListOf()
        }

        logger.d(TAG, LoggingMetaTags.viewModel) {
            "mapVideoContentData: ${videoList.videos.size} videos in list '${videoList.listId}'"
        }

        // Sorting by a Boolean in descending order puts true (live) before false. Because the sort
        // is stable, each group keeps its source order: [clip A, live B, clip C] becomes [B, A,
        // C].
        return videoList.videos
            .asSequence()
            .map { video ->
                VideoCarouselItem(
                    id = video.id,
                    title = video.title,
                    thumbnailUrl = video.thumbnailUrl,
                    isLive = video.isLiveStream,
                )
            }
            .sortedByDescending { it.isLive }
            .toImmutableList()
    }
}
