/*
 * Drives a full-screen story player by keeping a single UI state that holds the story list, the
 * current story, its video form and a completion flag. The state starts from the first story and
 * is rebuilt the same way whenever new data arrives. The next, previous and jump calls swap the
 * current story and video together and keep the index in step. Play and pause changes are sent to
 * analytics under the module id.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.viewmodel.SduiViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent

class FullScreenStoryViewModel(
    private val analyticsLogger: AnalyticsLogger,
    data: FullScreenStoryViewModelData,
) : SduiViewModel<FullScreenStoryViewModelData>(data), KoinComponent {
    data class UI(
        val stories: ImmutableList<Story>,
        val currentStory: Story,
        val currentVideo: VideoListItem.Video,
        val currentStoryIndex: Int = 0,
        val completed: Boolean = false,
    )

    /**
     * The initial state comes from the constructor data, so the first story is ready before any
     * navigation call.
     */
    private val _uiState = MutableStateFlow(getUI(data))
    var uiState: StateFlow<UI> = _uiState.asStateFlow()

    /**
     * A fresh UI is built here, which resets the index to 0 and completed to false rather than
     * keeping the old position.
     */
    override fun onDataChanged(data: FullScreenStoryViewModelData) {
        this.data = data
        _uiState.value = getUI(data)
    }

    override fun onCleanup() {
        // no-op
    }

    private fun getUI(data: FullScreenStoryViewModelData): UI {
        // first() throws NoSuchElementException on an empty list, so stories must hold at least
        // one item.
        val story = data.stories.first()

        return UI(
            stories = data.stories,
            currentStory = story,
            currentVideo = story.toVideoItem(),
        )
    }

    /**
     * url repeats videoUrl, and the pill carries two empty strings.
     */
    private fun Story.toVideoItem(): VideoListItem.Video {
        // Only id, title, thumbnailUrl and videoUrl come from the story; streamType is fixed at
        // "vv" and the other metadata is null.
        return VideoListItem.Video(
            id = id,
            parentPill = Pill("", ""),
            isBlockedContent = false,
            title = title,
            thumbnailUrl = thumbnailUrl,
            videoUrl = videoUrl,
            adsmetrics = null,
            videoLength = null,
            pcollid = null,
            lastModifiedDate = null,
            captionUrl = null,
            iab = null,
            url = videoUrl,
            cf = null,
            streamType = "vv",
        )
    }

    fun nextVideo() {
        val currentState = _uiState.value
        // Example with 3 stories at index 2: nextIndex is 3, getOrNull returns null, and 3 >= 3
        // sets completed while the index stays at 2.
        val nextIndex = currentState.currentStoryIndex + 1
        val nextStory = currentState.stories.getOrNull(nextIndex)
        if (nextStory != null) {
            // copy keeps the existing completed value, so moving forward does not clear it.
            _uiState.value = currentState.copy(
                currentStory = nextStory,
                currentVideo = nextStory.toVideoItem(),
                currentStoryIndex = nextIndex,
            )
        } else {
            // Trigger completed
            if (nextIndex >= currentState.stories.size) { // nextIndex gives the next from the end of the list
                _uiState.value = currentState.copy(completed = true)
            }
        }
    }

    fun previousVideo() {
        val currentState = _uiState.value
        // At index 0 this becomes -1, getOrNull returns null, and the state is left unchanged.
        val nextIndex = currentState.currentStoryIndex - 1
        val nextStory = currentState.stories.getOrNull(nextIndex)
        if (nextStory != null) {
            _uiState.value = currentState.copy(
                currentStory = nextStory,
                currentVideo = nextStory.toVideoItem(),
                currentStoryIndex = nextIndex,
            )
        }
    }

    fun goToPlayListItem(index: Int) {
        val currentState = _uiState.value
        // Indexes outside 0 until size are ignored, and the current story stays as it is.
        if (index >= 0 && index < currentState.stories.size) {
            val nextStory = currentState.stories[index]
            _uiState.value = currentState.copy(
                currentStory = nextStory,
                currentVideo = nextStory.toVideoItem(),
                currentStoryIndex = index,
            )
        }
    }

    fun onPlayerStateChanged(isPlaying: Boolean) {
        // The event is logged as "unpause" when playback starts and as "pause" when it stops,
        // tagged with the module id from data.
        analyticsLogger.logClickEvent(
            moduleId = data.id,
            interactionElement = if (isPlaying) "unpause" else "pause",
        )
    }
}
