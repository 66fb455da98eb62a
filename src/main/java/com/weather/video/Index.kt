/*
 * Tracks a playback position as an offset inside a clip plus the number of times that clip has
 * completed, and carry folds overflow of the offset into the play count. Every assignment to
 * either field is logged.
 */
package com.weather.video

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

class Index {

    companion object {
        private const val TAG = "Index"
    }

    // video clip index
    var index: Long = 0
        set(value) {
            field = value
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Set index to %s", value)
        }

    // number of times which the video clip has been looped
    var numberOfVideoClipPlayed: Int = 0
        set(value) {
            field = value
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Set numberOfVideoClipPlayed to %s", value)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Index
        if (index != other.index) return false
        return numberOfVideoClipPlayed == other.numberOfVideoClipPlayed
    }

    override fun hashCode(): Int {
        return index.hashCode() * 31 + numberOfVideoClipPlayed
    }

    override fun toString(): String {
        return "Index(index=$index, numberOfVideoClipPlayed=$numberOfVideoClipPlayed)"
    }

    /**
     * @param videoClipLength value in millis second
     * @return whether index values needs to be updated
     */
    fun carry(videoClipLength: Long): Boolean {
        // Clamping first means a non-negative index carries at most one whole clip.
        if (this.index > videoClipLength) {
            LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "index(%s) is > videoClipLength(%s), set it to equal", this, videoClipLength)
            this.index = videoClipLength
        }
        // A zero length would divide by zero, so carry reports no change; the clamp above has
        // already set any positive index to 0.
        return if (videoClipLength == 0L) {
            false
        } else {
            // Example: length 1000 and index 1000 give carry 1, so the count rises by one, index
            // becomes 0 and the result is true.
            val carry = (this.index / videoClipLength).toInt()
            this.numberOfVideoClipPlayed += carry
            this.index %= videoClipLength
            carry != 0
        }
    }

}
