/*
 * Checks one tracked boolean value against a BOOL filter and supports only EQUAL_TO and EXISTS;
 * any other operator yields false. FilterConditionEvaluator picks this class and applies negate
 * afterwards, so the result here is never negated.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.BoolDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

internal class BoolEvaluator: Evaluator {
    private val tag = "ConditionEvaluator_BoolEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val campaignAttributeFilterValue = campaignAttributeFilter.value
        if (campaignAttributeFilterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }

            // Without a filter value there is nothing to compare, so only EXISTS can pass.
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        val isFilterSatisfied = when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // Both sides are read with jsonPrimitive.boolean, which throws instead of
                // returning false when a value's content is not true or false.
                val trackedAttributeValue = BoolDataType(
                    value = trackedEventAttributes.jsonPrimitive.boolean
                )

                trackedAttributeValue.isEqual(
                    value = campaignAttributeFilterValue.jsonPrimitive.boolean
                )
            }

            SupportedOperator.EXISTS -> {
                // This evaluator is only reached when the key is present, so EXISTS holds.
                true
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }

                false
            }
        }

        return isFilterSatisfied
    }
}
