/*
 * Decides the next playback action for a repeating clip from the offset inside the clip and the
 * count of completed plays. Subclasses supply the total running time, and examine compares the
 * time remaining against one clip length.
 */
package com.weather.video

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

abstract class Filter {

    companion object {
        private const val TAG = "Filter"
    }

    abstract fun getTotalDuration(clipLength: Long): Long

    /**
    @param position index is a value between 0 to videoClipLength
    @return a filter action
     */
    fun examine(position: Index, videoClipLength: Long): FilterAction {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "examine(pos=%s, clip len=%s)", position, videoClipLength)
        if (videoClipLength == 0L) {
            LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "examine() videoClipLength is 0")
            return FilterAction.NO_ACTION
        }

        // Clamping writes into the caller's Index, so the position passed in is changed.
        if (position.index > videoClipLength) {
            LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "examine() index(%s) is > videoClipLength", position.index)
            position.index = videoClipLength
        }

        // Elapsed time counts the whole clips already played plus the offset into the current one.
        val totalElpased = position.numberOfVideoClipPlayed * videoClipLength + position.index

        val timeLeft = getTotalDuration(videoClipLength) - totalElpased
        val nextAction: FilterAction = when {
            timeLeft <= 0 -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Filter: diff(%s) is <= 0, sending END_VIDEO", timeLeft)
                FilterAction.END_VIDEO
            }
            // Example: clip 1000, total 3000, two plays and index 400 give elapsed 2400, so
            // timeLeft 600 schedules a pause 600 later; a remainder equal to the clip length gets
            // NO_ACTION.
            0 <= timeLeft && timeLeft < videoClipLength -> {
                FilterAction.SCHEDULE_DELAYED_PAUSE.apply {
                    delay = timeLeft
                }.also { action ->
                    LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Filter: 0 < diff(%s) < videoClipLength (%s), send SCHEDULE_DELAYED_PAUSE with delay(%s)",
                            timeLeft, videoClipLength, action.delay)
                }
            }
            else -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Filter: no action as diff (%s) is >= videoClipLength (%s)", timeLeft, videoClipLength)
                FilterAction.NO_ACTION
            }
        }
        return nextAction
    }

    /**
     * Equality uses only the concrete class, so two filters of one subclass always compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

}
