/*
 * Inclusive range check whose bound types pick the comparison: Int, Long or Version. A null value,
 * or bounds of mixed or other types, always gives false.
 */
package com.weather.corgikit.staticassets.features.rules

import com.weather.util.android.Version

internal data class Range(val start: Any?, val end: Any?) {

    fun contains(value: Any?): Boolean {
        return when {
            value == null -> false
            // Any Number is narrowed to the bound type, so Range(1, 5).contains(5L) is true.
            start is Int && end is Int -> value is Number && (start <= value.toInt() && value.toInt() <= end)
            start is Long && end is Long -> value is Number && (start <= value.toLong() && value.toLong() <= end)
            start is Version && end is Version -> value is Version && value.withIn(start, end)
            else -> false
        }
    }
}
