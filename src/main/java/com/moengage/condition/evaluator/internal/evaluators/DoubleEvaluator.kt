/*
 * Decides whether a tracked numeric attribute meets a campaign filter by reading the tracked value
 * and the filter operands as doubles and branching on the operator. A null filter value passes
 * only for EXISTS. Otherwise EQUAL_TO, LESS_THAN, GREATER_THAN and BETWEEN go through
 * DoubleDataType, IN scans an array, and any other operator fails.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_DoubleEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement,
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }
        // if value is null and operator is EXISTS return true
        if (campaignAttributeFilter.value == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            // With no filter value, only EXISTS can succeed, and it does so by falling through to
            // the final true.
            if (campaignAttributeFilter.operator !== SupportedOperator.EXISTS) {
                return false
            }
        } else {
            // The tracked attribute must be a numeric JSON primitive, since kotlinx throws when it
            // cannot read it as a double; this happens before the operator is checked.
            val doubleDataType = DoubleDataType(trackedEventAttributes.jsonPrimitive.double)

            when (campaignAttributeFilter.operator) {
                SupportedOperator.EQUAL_TO -> {
                    return doubleDataType.isEqual(campaignAttributeFilter.value.jsonPrimitive.double)
                }

                SupportedOperator.LESS_THAN -> {
                    return doubleDataType.isLessThan(
                        campaignAttributeFilter.value.jsonPrimitive.double,
                    )
                }

                SupportedOperator.GREATER_THAN -> {
                    return doubleDataType.isGreaterThan(
                        campaignAttributeFilter.value.jsonPrimitive.double,
                    )
                }

                SupportedOperator.BETWEEN -> {
                    // BETWEEN takes value as the lower bound and value1 as the upper, so value 10,
                    // value1 20 and tracked 15 are passed as isInBetween(10.0, 20.0).
                    val value1 = campaignAttributeFilter.value1 ?: run {
                        LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                        return false
                    }
                    return doubleDataType.isInBetween(
                        lowerRange = campaignAttributeFilter.value.jsonPrimitive.double,
                        upperRange = value1.jsonPrimitive.double,
                    )
                }

                SupportedOperator.IN -> {
                    // For IN the filter value must be a JSON array; each element is compared by
                    // exact double equality, so [1, 2.5] matches a tracked 2.5 and returns at the
                    // first hit.
                    campaignAttributeFilter.value.jsonArray.forEach { element ->
                        if (element.jsonPrimitive.double == doubleDataType.value) {
                            return true
                        }
                    }
                    return false
                }

                else -> {
                    // operator not supported
                    LoggerHandler.log { "$tag evaluate(): operator not supported" }
                    return false
                }
            }
        }
        // Reached only when the filter value is null and the operator is EXISTS.
        return true
    }
}
