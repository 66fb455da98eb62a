/*
 * Turns each emitted VideoContentViewData, which may be null, into UI state for the vertical video
 * page. Each emission reads liked and last-watched stories from the view model's repository and
 * maps them into a story list capped by the model data's limit. It then picks a selected story,
 * prefetches an ad tag when a video was tapped, publishes the list to the view model's _uiState
 * and reports an empty list to the monitor. Each call runs these steps in order against the view
 * model's shared state.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class VerticalVideoPageViewModelCollector(
    private val viewModel: VerticalVideoPageViewModel,
    private val modelData: VerticalVideoPageViewModelData
) : FlowCollector<VideoContentViewData?> {

    override suspend fun emit(value: VideoContentViewData?) {
        debug { "update ViewData; id=${modelData.id}, viewData=$value" }

        // A failed fetch falls back to an empty set, so the emission goes on with no stories
        // marked liked.
        val likedStories = viewModel.storiesRepository.fetchLikedStories().getOrDefault(setOf())
        debug { "fetchLikedStories: $likedStories" }

        // A failed fetch falls back to an empty set, so the emission goes on with no story marked
        // watched.
        val lastWatched = try {
            viewModel.storiesRepository.fetchStories()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug { "fetchStories failed: $e" }
            setOf()
        }

        // With a limit of 3 and five mapped stories, only the first three are kept. With a null
        // limit, all stories stay.
        val storiesList = viewModel.mapVideoContentData(value, lastWatched, likedStories).let {
            val limit = modelData.videoNumberLimit
            if (limit == null) it
            else it.take(limit.toInt()).toImmutableList()
        }

        // The initial id counts only if it survived the limit. If it was cut, the first story's id
        // is used instead, and an empty list gives null.
        val selectedStoryId = modelData.initialStoryId
            ?.let { initialStoryId -> storiesList.find { it.id == initialStoryId }?.id }
            ?: storiesList.firstOrNull()?.id

        // Only the videos of the first videoList entry are searched. Any null step skips the
        // prefetch.
        value
            ?.response
            ?.videoList
            ?.firstOrNull()
            ?.videos
            ?.find { it.id == selectedStoryId }
            ?.let { contentViewData ->
                if (modelData.clickedVideoIndex != null) {
                    // a tapped video; prefetch the ad tag for the selected video
                    val vvStandardVideoView = if (modelData.clickedVideoIndex == 0) {
                        "weather.vvlive"
                    } else {
                        "weather.vvstandard"
                    }
                    // A clicked index of 0 uses "weather.vvlive" and any other index uses
                    // "weather.vvstandard".
                    viewModel.prefetchFirstVideoAdTag(contentViewData, vvStandardVideoView)
                }
            }

        // The state is published even for an empty list, before the error is reported.
        viewModel._uiState.value = viewModel.getUI(storiesList)

        if (storiesList.isEmpty()) {
            // The attributes are updated before the capture, so the captured event carries them.
            viewModel.monitor.updateAttributes(
                MonitorEvents.videoContentLoadError
            ) { attrs -> buildEmptyListAttrs(value, attrs) }
            viewModel.monitor.capture(MonitorEvents.videoContentLoadError)
        }
    }

    // Writes a debug message with the viewModel meta tags under the "FullScreenStoryViewModel" tag.
    private inline fun debug(message: () -> String) {
        val logger = viewModel.logger
        val tags = LoggingMetaTags.viewModel
        if (logger.adapters.any { it.filter.d("FullScreenStoryViewModel", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d("FullScreenStoryViewModel", tags)) {
                    adapter.d("FullScreenStoryViewModel", tags.distinct(), text)
                }
            }
        }
    }

    /**
     * On a key clash the added values replace the existing ones. The message shows
     * "viewData=false" when the emission was null.
     */
    private fun buildEmptyListAttrs(
        viewData: VideoContentViewData?,
        attrs: Map<String, Any?>
    ) = attrs + mapOf(
        "errorMessage" to "Empty video list (viewData=${viewData != null})",
        "videoType" to "vertical"
    )
}
