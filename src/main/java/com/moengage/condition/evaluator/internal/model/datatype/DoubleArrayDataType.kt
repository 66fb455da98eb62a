package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

/**
 * Each method applies the element check under ALL_OF or ANY_OF and stops at the first element that
 * decides the result.
 */
internal class DoubleArrayDataType(val value: List<DoubleDataType>) {
    /**
     * Checks if the array contains the specified value.
     *
     * @param expected The value to check for.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the array contains the specified value, false otherwise.
     */
    fun isEqual(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        // The return inside the inline forEach exits isEqual itself. ALL_OF stops at the first
        // mismatch, and ANY_OF stops at the first match.
        value.forEach { item ->
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (!item.isEqual(expected)) return false
                ArrayFilterType.ANY_OF -> if (item.isEqual(expected)) return true
            }
        }
        // This is reached only if no element decided the result: every element passed for ALL_OF,
        // or none matched for ANY_OF. An empty list gives true for ALL_OF and false for ANY_OF.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Checks if the array contains values greater than the specified value.
     *
     * @param expected The value to compare against.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the array contains values greater than the specified value, false otherwise.
     */
    fun isGreaterThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach { item ->
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (!item.isGreaterThan(expected)) return false
                ArrayFilterType.ANY_OF -> if (item.isGreaterThan(expected)) return true
            }
        }
        // With no deciding element, ALL_OF gives true and ANY_OF gives false, including for an
        // empty list.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Checks if the array contains values between the specified range.
     *
     * @param lowerRange The lower bound of the range.
     * @param upperRange The upper bound of the range.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the array contains values between the specified range, false otherwise.
     */
    fun isInBetween(lowerRange: Double, upperRange: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach { item ->
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (!item.isInBetween(lowerRange, upperRange)) return false
                ArrayFilterType.ANY_OF -> if (item.isInBetween(lowerRange, upperRange)) return true
            }
        }
        // Elements use DoubleDataType.isInBetween, so lowerRange is included and upperRange is
        // excluded.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Checks if the array contains values less than the specified value.
     *
     * @param expected The value to compare against.
     * @param arrayFilterType The type of filter to apply when checking the array.
     * @return True if the array contains values less than the specified value, false otherwise.
     */
    fun isLessThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach { item ->
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> if (!item.isLessThan(expected)) return false
                ArrayFilterType.ANY_OF -> if (item.isLessThan(expected)) return true
            }
        }
        // With no deciding element, ALL_OF gives true and ANY_OF gives false, including for an
        // empty list.
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
