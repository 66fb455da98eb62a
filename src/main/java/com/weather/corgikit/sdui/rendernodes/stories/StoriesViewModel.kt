/*
 * Builds the ordered list of video stories for a stories render node by merging video snapshot
 * view data with the set of story ids the repository reports as seen. The first uiState is built
 * at construction from the provider's current view data, with no ids marked seen. onDataChanged
 * then loads the seen ids and collects the provider's view data stream combined with
 * seenStoriesFlow, rebuilding uiState on every emission. markStoryAsSeen saves through the
 * repository and reloads, which pushes a new seen set through that same flow.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.VideoSnapshotViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlin.comparisons.compareBy
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class StoriesViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    private val storiesRepository: StoriesRepository,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {
    companion object {
        private const val TAG = "StoriesViewModel"
        private const val ANDROID_VIDEO_URL = "android"
        private const val ANDROID_APP_VIDEO_URL = "android_app"
        private const val FALLBACK_VIDEO_URL = "fallback_android_app"
    }

    data class UI(val stories: ImmutableList<Story>)

    private var job by cancelingJob()
    /**
     * Built before any seen ids are loaded, so every story starts out marked new.
     */
    var uiState by mutableStateOf(
        getUI(
            viewDataProvider.getViewData<VideoSnapshotViewData>(data.id),
            emptySet(),
        )
    )
        private set
    private val seenStoriesFlow: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    override fun onDataChanged(data: GenericIdData) {
        // Stored before launching so that getUI logs the new id.
        this.data = data
        // job is reassigned on each data change, and onCleanup cancels whichever job was stored
        // last.
        job = viewModelScope.launch {
            try {
                // If this fails, the error is only logged and collection still starts with the
                // previous seen set, so stories may show as new.
                fetchStories()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled job is not logged as a fetch
                // failure.
                throw e
            } catch (e: Exception) {
                logger.d(TAG, LoggingMetaTags.viewModel) { "fetchStories failed; id=${data.id}, error=$e" }
            }
            // seenStoriesFlow always holds a value, so combine emits once the first view data
            // arrives and again whenever either source changes; collect runs until the job is
            // cancelled.
            viewDataProvider.observeViewDataOf<VideoSnapshotViewData>(
                data.id,
                resultSets = null
            ).combine(seenStoriesFlow) { viewData, seen -> viewData to seen }.collect { (viewData, seen) ->
                uiState = getUI(viewData, seen)
            }
        }
    }

    private suspend fun fetchStories() {
        seenStoriesFlow.value = storiesRepository.fetchStories()
    }

    private fun getUI(
        viewData: VideoSnapshotViewData?,
        stories: Set<String>,
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}, viewData=$viewData"
        }
        val list = mapVideoSnapshotData(viewData, stories)
        return UI(list)
    }

    private fun mapVideoSnapshotData(
        data: VideoSnapshotViewData?,
        seenStories: Set<String>,
    ): ImmutableList<Story> {
        // Missing view data yields an empty list rather than an error.
        if (data == null) return persistentListOf()

        // The URL is the first non-empty value of the android and android_app keys, otherwise the
        // fallback key's value even if empty; an instance with none of these keys is dropped. When
        // sorting, nulls rank first, so an unseen story with no expiration comes before an unseen
        // one expiring at 100, which comes before one expiring at 200, and all seen stories
        // follow.
        return data.response.asSequence()
            .mapNotNull { instance ->
                val videoUrl = instance.videoUrls[ANDROID_VIDEO_URL].takeIf { !it.isNullOrEmpty() }
                    ?: instance.videoUrls[ANDROID_APP_VIDEO_URL].takeIf { !it.isNullOrEmpty() }
                    ?: instance.videoUrls[FALLBACK_VIDEO_URL]
                    ?: return@mapNotNull null
                Story(
                    id = instance.assetId,
                    title = instance.title,
                    videoUrl = videoUrl,
                    thumbnailUrl = instance.thumbnails.first(),
                    isNew = !seenStories.contains(instance.assetId),
                    isLocalIcon = instance.isLocal,
                    videoLength = "",
                    expirationDate = instance.expirationDate?.toEpochMilliseconds(),
                )
            }
            // Unseen stories first, then by expiration date
            .sortedWith(compareBy({ !it.isNew }, { it.expirationDate }))
            .toImmutableList()
    }

    /**
     * The collector started in onDataChanged applies the reloaded seen set, so the story loses its
     * new flag only while that job is running.
     */
    fun markStoryAsSeen(story: Story) {
        viewModelScope.launch {
            try {
                storiesRepository.markStoryAsSeen(story)
                fetchStories()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.d(TAG, LoggingMetaTags.viewModel) { "markStoryAsSeen failed; id=${story.id}, error=$e" }
            }
        }
    }

    override fun onCleanup() {
        job.cancel()
    }
}
