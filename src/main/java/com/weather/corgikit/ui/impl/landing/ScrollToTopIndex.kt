/*
 * An accumulator that counts non-null strings: starting from 0, the values "a", null, "b" give 2.
 */
package com.weather.corgikit.ui.impl.landing

/**
 * Increments the counter whenever a non-null value arrives.
 */
internal class ScrollToTopIndex : suspend (Int, String?) -> Int {

    override suspend operator fun invoke(count: Int, value: String?): Int {
        return if (value != null) count + 1 else count
    }
}
