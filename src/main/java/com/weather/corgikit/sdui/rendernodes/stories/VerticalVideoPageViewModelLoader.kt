/*
 * Loads the vertical video feed: it reads the ad configuration, starts a job that tracks
 * subscription status, then collects the page's view-data stream until cancelled. Each emitted
 * list replaces the contents, updates the player count, rebuilds per-slug model data, then re-runs
 * the initial-index and blocked-ad checks. Failures other than cancellation are logged and
 * reported, not rethrown.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun VerticalVideoPageViewModel.loadVerticalVideos(viewModelData: VerticalVideoPageViewModelData) {
    try {
        val heliosAdsConfig = heliosCoreService.getHeliosConfig().adConfigs?.adConfig
        val vvStandardAdSlot = heliosAdsConfig?.getAdSlot("weather.vvstandard")
        // The standard ad flag is true only when the named slot exists in the fetched config.
        isVvStandardEnabled = vvStandardAdSlot != null

        setSubscriptionJob(
            appStateRepository
                .flow { appState: AppState -> appState.hasSubscriptions() }
                .distinctUntilChanged()
                .onEach { hasSubscription ->
                    isSubscribed = hasSubscription
                    // Runs on the first value and on each real change of subscription status,
                    // restarting the blocked-video count.
                    numberOfBlockedVVs = 0
                }
                .launchIn(viewModelScope),
        )

        viewDataProvider
            .observeViewDataOf<VideoContentViewData>(viewModelData.id)
            .distinctUntilChanged()
            .collect { videoContentList ->
                val previousCount = videoContents.value.size
                // previousCount is read before this write, so it holds the size of the prior list.
                _videoContents.value = videoContentList

                // Signals appended items only when growing a non-empty list while nothing plays,
                // e.g. 5 to 8 with index -1 emits 5.
                if (previousCount > 0 && videoContentList.size > previousCount && playerController.currentPlayingVideoIndex.value < 0) {
                    _videoCollectionUpdated.tryEmit(previousCount)
                }
                playerController.setVideoContentsCount(videoContentList.size)
                // Entries are keyed by slug and the map is never cleared, so slugs from earlier
                // lists remain.
                videoContentList.forEachIndexed { index, videoContentViewData ->
                    videoModelDataList[videoContentViewData.media.slug] =
                        videoContentViewData.toVideoModelData(
                            injectedState = state.value,
                            index = index,
                            temperatureUnitSystem = temperatureService.unitSystem.value,
                        )
                }
                // Any entry whose stored unit system is non-null and differs from the current one
                // is replaced with a copy using the current system.
                videoModelDataList.forEach { (mediaSlug, videoModelData) ->
                    val videoDataUnitSystem =
                        videoModelData.temperatureUnitSystem
                    if (videoDataUnitSystem != null) {
                        if (videoDataUnitSystem != temperatureService.unitSystem.value) {
                            // If the temperature unit system has changed, update the video model data
                            val updatedVideoModelData =
                                videoModelDataList[mediaSlug]?.copy(
                                    temperatureUnitSystem = temperatureService.unitSystem.value,
                                )
                            if (updatedVideoModelData != null) {
                                videoModelDataList[mediaSlug] = updatedVideoModelData
                            }
                        }
                    }
                }
                setInitialStoryIndex()
                checkBlockedVideoAds()
            }
    } catch (ex: CancellationException) {
        // Cancellation must reach the coroutine machinery untouched
        throw ex
    } catch (ex: Exception) {
        // Collection stops here and the function returns normally.
        logger.e("FullScreenStoryViewModel", LoggingMetaTags.viewModel, ex, "Error loading vertical videos")
        monitor.updateAttributes(MonitorEvents.videoContentLoadError) { attributes ->
            attributes + mapOf("errorMessage" to (ex.message ?: "Unknown"), "videoType" to "vertical")
        }
        monitor.capture(MonitorEvents.videoContentLoadError)
    }
}
