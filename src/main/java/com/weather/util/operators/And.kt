package com.weather.util.operators

/**
 * Conditional operator to determine the conjunction of all of the statements passed in how they
 * would be compared in a logical and.
 */
class And : Operator {
    /**
     * Determines the resulting boolean value of and-ing together all of the [expressions] that were
     * passed in as parameters.
     * @return a [Boolean] representing if all [expressions] evaluate to true.
     */
    override fun calculate(vararg expressions: () -> Boolean): Boolean {
        // Runs the expressions in order and stops at the first false one, so later ones never run.
        // With no expressions the result is true.
        expressions.forEach { expression ->
            if (!expression.invoke()) return false
        }
        return true
    }
}
