/*
 * A Rule under which a clip plays once and then repeats the given number of times.
 */
package com.weather.corgikit.media

class LoopRule(
    private val loop: Int,
) : Rule() {

    /**
     * For example, loop = 2 gives 3 plays.
     */
    override val totalNumberOfPlaytime: Int
        get() = loop + 1

    override fun getTotalDuration(videoClipLength: Long): Long {
        // For example, loop = 2 with a clip length of 4000 gives 3 * 4000 = 12000.
        return totalNumberOfPlaytime * videoClipLength
    }

    override fun toString(): String {
        return "LoopFilter(loop=$loop)"
    }
}
