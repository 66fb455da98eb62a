/*
 * Plays a clip once and then repeats it a fixed number of times.
 */
package com.weather.video

class LoopFilter(private val loop: Int) : Filter() {

    fun getTotalNumberOfPlaytime(videoClipLength: Long): Int {
        return loop + 1
    }

    /**
     * Example: loop 2 with a 1000 clip gives 3000.
     */
    override fun getTotalDuration(videoClipLength: Long): Long {
        return this.getTotalNumberOfPlaytime(videoClipLength)  * videoClipLength
    }

    override fun toString(): String {
        return "LoopFilter(loop=$loop)"
    }

}
