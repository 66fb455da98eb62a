/*
 * OR and AND, each holding its lowercase string in value, without serialization annotations.
 */
package com.moengage.condition.evaluator.internal.model

internal enum class SupportedFilterOperator(val value: String) {
    OR("or"),
    AND("and")
}
