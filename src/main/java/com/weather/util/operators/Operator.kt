package com.weather.util.operators

/**
 * Used in conditional operations to separate the conditions to be checked from the operator used
 * to compare the conditions.
 */
interface Operator {
    /**
     * Runs several boolean evaluations and returns a boolean result.
     * @return a [Boolean] resulting from the operation of calling all of the [expressions] that
     * were passed in as parameters.
     */
    fun calculate(vararg expressions: () -> Boolean): Boolean
}
