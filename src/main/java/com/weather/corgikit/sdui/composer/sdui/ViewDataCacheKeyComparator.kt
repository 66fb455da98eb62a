package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.ViewDataParam
import kotlin.comparisons.compareValues

/**
 * Orders view data cache key entries by the name of their [ViewDataParam], so that
 * the view data cache key is built in a well-defined order when used with `sortedBy()`.
 */
internal class ViewDataCacheKeyComparator : Comparator<Map.Entry<ViewDataParam, Any?>> {
    /**
     * Ordering depends only on the param name, so entries whose params share a name compare as
     * equal.
     */
    override fun compare(o1: Map.Entry<ViewDataParam, Any?>, o2: Map.Entry<ViewDataParam, Any?>) =
        compareValues(o1.key.name, o2.key.name)
}
