package com.weather.pangea.core

/**
 * A [MultiSet] is a [Set] like type where items may be present more than one time. It tracks
 * the number of times that an item has been added, that is its' frequency.
 */
public class MultiSet<TypeT>(
    elements: Iterable<TypeT> = setOf(),
) : Iterable<TypeT> {
    private val frequency = HashMap<TypeT, Int>()

    /**
     * @return true if an addition made the frequency go from 0 to 1 else false.
     */
    public fun add(element: TypeT): Boolean {
        frequency[element] = frequency[element].orZero() + 1
        // A second add of x sets its frequency to 2 and returns false.
        return frequency[element] == 1
    }

    public fun clear() {
        frequency.clear()
    }

    public operator fun contains(element: TypeT): Boolean {
        return frequency.containsKey(element)
    }

    public fun frequencyOf(element: TypeT): Int {
        return frequency[element].orZero()
    }

    /**
     * Counts distinct elements, not total additions.
     */
    public val size: Int
        get() = frequency.size

    /**
     * Each distinct element is yielded once, whatever its frequency.
     */
    override fun iterator(): Iterator<TypeT> {
        return frequency.keys.iterator()
    }

    /**
     * @return true if a removal made the frequency go to zero, otherwise false.
     */
    public fun remove(element: TypeT): Boolean {
        // Removing an absent element changes nothing.
        if (!frequency.containsKey(element)) {
            return false
        }
        frequency[element] = (frequency[element] ?: 1) - 1
        if (frequency[element] == 0) {
            // The key is dropped at zero, so contains and size only see elements still present.
            frequency.remove(element)
            return true
        }
        return false
    }

    init {
        // Each initial element gets frequency 1, so repeats in the input, such as [a, a], still
        // give 1.
        elements.forEach { element -> frequency[element] = 1 }
    }
}

private fun Int?.orZero(): Int = this ?: 0
