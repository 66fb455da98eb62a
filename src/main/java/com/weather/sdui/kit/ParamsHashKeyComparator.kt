/*
 * Orders string map entries by key only, so two entries with equal keys compare as zero whatever
 * their values.
 */
package com.weather.sdui.kit

import kotlin.comparisons.compareValues

private class ParamsHashKeyComparator<T> : Comparator<Map.Entry<String, String>> {
    override fun compare(
        o1: Map.Entry<String, String>,
        o2: Map.Entry<String, String>,
    ): Int = compareValues(o1.key, o2.key)
}
