/*
 * Holds a rule, a position index, a clip length and a played-clip count, and logs every change to
 * the last three through the shared logger. Equality and hashing use only rule and index, so two
 * instances with different clip lengths or play counts compare equal.
 */
package com.weather.corgikit.media

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RepeatablePosition {
    var rule: Rule? = null

    var index = 0L
        set(value) {
            field = value
            logger.d(TAG, LoggingMetaTags.video) { "Set index to ${field}"}
        }
    var videoClipLength: Long = 0
        set(value) {
            // Logs before assigning so the message can show the old value in field next to the new
            // one.
            logger.d(TAG, LoggingMetaTags.video) { "Set videoClipLength from $field to $value"}
            field = value
        }

    var numberOfVideoClipPlayed = 0
        set(value) {
            field = value
            logger.d(TAG, LoggingMetaTags.video) { "Set numberOfVideoClipPlayed to ${field}"}
        }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || other::class != RepeatablePosition::class -> false
            else -> {
                other as RepeatablePosition
                if (rule != other.rule) return false
                if (index != other.index) return false
                return true
            }
        }
    }

    /**
     * Combines the same two fields that equals checks, which keeps hashCode consistent with
     * equals.
     */
    override fun hashCode()= 31 * (rule?.hashCode() ?: 0) + index.hashCode()
    override fun toString() = "RepeatablePosition(filter=$rule, index=$index, videoClipLength=$videoClipLength)"

    companion object : KoinComponent {
        const val TAG = "RepeatablePosition"
        val logger: Logger by inject()
    }

    @Suppress("unused")
    fun with(rule: Rule) {
        this.rule = rule
    }
}
