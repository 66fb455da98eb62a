/*
 * Walks a list circularly by handing its position to a CircularIntProgression over the list's
 * indices. An empty list gives an empty range, so reads and steps return null.
 */
package com.weather.util.collections

data class CircularListProgression<Type>(val list: List<Type>) :
    Progression<Type> {
    private var intProgression: CircularIntProgression = CircularIntProgression(0..list.lastIndex)
    fun deepCopy() =
        copy(list).apply { intProgression = this@CircularListProgression.intProgression.deepCopy() }

    override var currentIndex: Int
        get() = intProgression.current ?: -1
        set(value) {
            intProgression.current = value
        }

    override var current: Type?
        get() = intProgression.current?.let { list.getOrNull(it) }
        set(value) {
            // Moves to the first equal element, and a value not in the list leaves the position
            // unchanged.
            list.indexOf(value).takeIf { it >= 0 }?.also { intProgression.current = it }
        }

    override fun previous() = intProgression.previous()?.let { list.getOrNull(it) }

    override fun next() = intProgression.next()?.let { list.getOrNull(it) }

    override val isFirst: Boolean
        get() = intProgression.isFirst
    override val isLast: Boolean
        get() = intProgression.isLast
}
