package com.weather.corgikit.sdui.rendernodes.stories

import kotlin.comparisons.compareValues

/**
 * Comparator for live stories to ensure that they should be at the front of the list
 */
class LiveStoryComparator : Comparator<Story> {
    /**
     * Arguments are swapped so live stories (true) sort before others; equal liveness compares as
     * 0, so a stable sort keeps their original order.
     */
    override fun compare(first: Story, second: Story) = compareValues(second.isLive, first.isLive)
}
