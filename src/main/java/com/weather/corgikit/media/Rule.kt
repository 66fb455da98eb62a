/*
 * Decides for a playback position whether a clip keeps playing, restarts from its beginning, or
 * ends, based on a playthrough limit that each subclass supplies. examine() changes the passed
 * position whenever it restarts the clip.
 */
package com.weather.corgikit.media

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class Rule {
    abstract val totalNumberOfPlaytime: Int
    abstract fun getTotalDuration(videoClipLength: Long): Long
    companion object : KoinComponent {
        val logger: Logger by inject()
        const val TAG = "Filter"
    }

    /**
     * Example: limit 3, length 1000, index 2500, played 0 gives 2 + 0 < 3 and index ≥ 1000, so
     * played becomes 1, index 0, and SEEK_AND_PLAY is returned; index 1200 with played 2 gives 1 +
     * 2 = 3, so END_VIDEO.
     */
    fun examine(position: RepeatablePosition, videoClipLength: Long): FilterAction {
        logger.d(tag = TAG, LoggingMetaTags.video){ "examine(pos=$position, clip len=$videoClipLength)" }

        // Guard against division by zero
        if(videoClipLength == 0L){
            logger.w(tag = TAG, LoggingMetaTags.video){ "examine() videoClipLength is 0! return $this" }
            // A zero length returns PLAY and leaves the position untouched.
            return FilterAction.PLAY
        }
        // Ends the video once the total number of playthroughs has been reached
        if ((position.index / videoClipLength).toInt() + position.numberOfVideoClipPlayed >= totalNumberOfPlaytime){
            logger.w(tag = TAG, LoggingMetaTags.video){ "examine() totalTime >= 0 return END_VIDEO" }
            return FilterAction.END_VIDEO
        }
        else if(position.index >= videoClipLength) {
            logger.d(tag = TAG, LoggingMetaTags.video){ "examine() finish video 1 time"}
            position.numberOfVideoClipPlayed++
            position.index = 0L
            return FilterAction.SEEK_AND_PLAY
        }
        logger.d(tag = TAG, LoggingMetaTags.video){ "examine() nothing, cont. playing" }
        return FilterAction.PLAY
    }

    /**
     * Instances of the same concrete subclass are equal whatever their limits; hashCode follows
     * the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
