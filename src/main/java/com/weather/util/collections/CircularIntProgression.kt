/*
 * Cursor over an IntRange that wraps from last to first and back. A currentValue of -1 marks an
 * empty range, which makes current, next and previous return null.
 */
package com.weather.util.collections

import kotlin.ranges.IntRange

data class CircularIntProgression(val range: IntRange, val start: Int = 0) :
    Progression<Int> {
    private var currentValue: Int = if (range.isEmpty()) -1
    else start
    /**
     * The copy starts at this cursor's current value, not at the original start.
     */
    fun deepCopy() = copy(range, currentValue)

    override val isFirst: Boolean
        get() = currentValue == range.first
    override val isLast: Boolean
        get() = currentValue == range.last

    override var currentIndex: Int
        get() = current ?: -1
        set(value) {
            current = value
        }

    override var current: Int?
        get() = currentValue.takeIf { it != -1 }
        set(value) {
            // Out-of-range values are clamped, e.g. 7 in 0..4 becomes 4, and null is ignored.
            value?.coerceAtLeast(range.first)?.coerceAtMost(range.last)
                ?.also { currentValue = it }
        }

    override fun previous() = currentValue.takeIf { it != -1 }?.let {
        it - 1
    }?.let { if (it < range.first) range.last else it }?.also { currentValue = it }

    override fun next() = currentValue.takeIf { it != -1 }?.let {
        it + 1
    }?.let { if (it > range.last) range.first else it }?.also { currentValue = it }
}
