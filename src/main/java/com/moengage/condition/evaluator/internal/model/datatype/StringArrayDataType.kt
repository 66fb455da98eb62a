package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class StringArrayDataType(private val values: List<StringDataType>) {

    /**
     * This returns the same list that was passed to the constructor.
     */
    val value: List<StringDataType>
        get() = values

    /**
     * Checks if the array contains the specified value.
     *
     * @param expectedValues The value to check for.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the array contains the specified value, false otherwise.
     */
    fun contains(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        // The return inside the inline forEach exits contains. ANY_OF stops at the first match,
        // and ALL_OF stops at the first element that fails.
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.contains(expectedValues)) return true
                ArrayFilterType.ALL_OF -> if (!it.contains(expectedValues)) return false
            }
        }
        // If no element decided the result, ALL_OF is true and ANY_OF is false. An empty list
        // gives true for ALL_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Checks if the elements in the array end with the specified suffix, according to the filter type.
     *
     * @param expectedValues The suffix to check for.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the elements end with the specified suffix, false otherwise.
     */
    fun endsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.endsWith(expectedValues)) return true
                ArrayFilterType.ALL_OF -> if (!it.endsWith(expectedValues)) return false
            }
        }
        // With no deciding element, ALL_OF gives true and ANY_OF gives false, including for an
        // empty list.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Checks if the elements in the array are equal to the specified value, according to the filter type.
     *
     * @param expectedValues The value to check for.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the elements are equal to the specified value, false otherwise.
     */
    fun isEqual(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.isEqual(expectedValues)) return true
                ArrayFilterType.ALL_OF -> if (!it.isEqual(expectedValues)) return false
            }
        }
        // With no deciding element, ALL_OF gives true and ANY_OF gives false, including for an
        // empty list.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Checks if the elements in the array start with the specified prefix, according to the filter type.
     *
     * @param expectedValues The prefix to check for.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the elements start with the specified prefix, false otherwise.
     */
    fun startsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.startsWith(expectedValues)) return true
                ArrayFilterType.ALL_OF -> if (!it.startsWith(expectedValues)) return false
            }
        }
        // With no deciding element, ALL_OF gives true and ANY_OF gives false, including for an
        // empty list.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

}
