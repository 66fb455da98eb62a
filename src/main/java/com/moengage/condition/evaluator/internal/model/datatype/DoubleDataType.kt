package com.moengage.condition.evaluator.internal.model.datatype

internal class DoubleDataType(val value: Double) {

    /**
     * Checks if the value is equal to the expected value.
     *
     * @param expected The expected value to compare against.
     * @return True if the value is equal to the expected value, false otherwise.
     */
    fun isEqual(expected: Double): Boolean {
        // This is exact IEEE comparison: NaN never matches, and 0.0 equals -0.0. For example, 0.1
        // + 0.2 is not equal to 0.3.
        return value == expected
    }

    /**
     * Checks if the value is greater than the specified expected value.
     *
     * @param expected The value to compare against.
     * @return True if the value is greater than the specified value, false otherwise.
     */
    fun isGreaterThan(expected: Double): Boolean {
        return value > expected
    }

    /**
     * Checks if the value is between the specified lower and upper bounds.
     *
     * @param lowerRange The lower bound of the range.
     * @param upperRange The upper bound of the range.
     * @return True if the value is between the lower and upper bounds, false otherwise.
     */
    fun isInBetween(lowerRange: Double, upperRange: Double): Boolean {
        // The lower bound is included and the upper bound excluded. With bounds 1.0 and 5.0, the
        // values 1.0 and 4.9 match and 5.0 does not. If lowerRange is not below upperRange, only a
        // value equal to lowerRange matches.
        return (isGreaterThan(lowerRange) && isLessThan(upperRange)) || isEqual(lowerRange)
    }

    /**
     * Checks if the value is less than the specified expected value.
     *
     * @param expected The value to compare against.
     * @return True if the value is less than the specified value, false otherwise.
     */
    fun isLessThan(expected: Double): Boolean {
        return value < expected
    }
}
