package com.weather.pangea.time

/**
 * Data class containing information about a change in the storyboard.
 */
data class StoryBoardChangedEvent(val storyBoard: List<FrameSpan>, val duration: TimeSpan)
