package com.weather.util.operators

/**
 * Conditional operator to determine if at least one of all of the statements passed in how would
 * be compared in a logical or.
 */
class Or : Operator {
    /**
     * Iterates though provided [expressions] to evaluate if any are `true`.
     * @return a [Boolean] representing the or'd condition.
     */
    override fun calculate(vararg expressions: () -> Boolean): Boolean {
        // Stops at the first true expression, so later ones never run. With no expressions the
        // result is false.
        expressions.forEach { expression ->
            if (expression.invoke()) return true
        }
        return false
    }
}
