/*
 * Reports the duration given at construction as the total, whatever clip length is passed.
 */
package com.weather.video

class DurationFilter(private val duration: Long): Filter() {

    override fun getTotalDuration(videoClipLength: Long): Long {
        return duration
    }

    override fun toString(): String {
        return "DurationFilter(duration=$duration)"
    }
}
