/*
 * Decides whether one campaign attribute filter matches the attributes of a tracked event.
 * evaluate looks up the filter's attribute name in the tracked JSON object, hands the value it
 * finds to an Evaluator for the filter's data type from getDataTypeEvaluator, and then applies the
 * filter's negate flag to that result. A null object or a missing key is settled here before any
 * evaluator is created, so evaluators only ever receive a present value.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.Evaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonObject

internal class FilterConditionEvaluator(private val campaignAttributeFilter: AttributeFilter) {
    private val tag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * A new evaluator is built on every call, and the when is exhaustive over SupportedDataType,
     * so a new data type will not compile until it gets a branch here.
     */
    private fun getDataTypeEvaluator(dataType: SupportedDataType): Evaluator {
        return when (dataType) {
            SupportedDataType.STRING -> StringEvaluator()
            SupportedDataType.BOOL -> BoolEvaluator()
            SupportedDataType.DOUBLE -> DoubleEvaluator()
            SupportedDataType.ARRAY_STRING -> StringArrayEvaluator()
            SupportedDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()
            SupportedDataType.DATE -> DateEvaluator()
        }
    }

    fun evaluate(trackedEventAttributes: JsonObject?): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // Tracked attributes is null
        if (trackedEventAttributes == null) {
            LoggerHandler.log {
                "$tag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}"
            }

            // With no attributes at all, a negated filter passes and every other filter fails.
            return campaignAttributeFilter.negate
        }

        val trackedFilterValue = trackedEventAttributes[campaignAttributeFilter.name]

        if (trackedFilterValue == null) {
            LoggerHandler.log {
                "$tag evaluate(): no value exist for ${campaignAttributeFilter.name}"
            }

            // For a missing key only a negated EXISTS passes; negate is not applied to other
            // operators here, so a negated EQUAL_TO on an absent attribute still returns false.
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS &&
                    campaignAttributeFilter.negate
        } else {
            // Evaluate the filter as per data type
            var isFilterSatisfied = false
            val dataType = campaignAttributeFilter.dataType
            // A filter without a data type counts as unsatisfied, which a negated filter then
            // turns into true.
            if (dataType != null) {
                isFilterSatisfied = getDataTypeEvaluator(dataType).evaluate(
                    campaignAttributeFilter,
                    trackedFilterValue
                )
            }

            LoggerHandler.log {
                "$tag evaluate(): isFilterSatisfied = $isFilterSatisfied," +
                        " negate = ${campaignAttributeFilter.negate}"
            }

            return if (campaignAttributeFilter.negate) {
                // Negate the result
                !isFilterSatisfied
            } else {
                isFilterSatisfied
            }
        }

    }
}
