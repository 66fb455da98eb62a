/*
 * Evaluates a numeric filter against a tracked JSON array of numbers. The array is wrapped in
 * DoubleArrayDataType, and each operator asks it (or, for IN, scans it here) whether any or all
 * elements match according to an ArrayFilterType. Negated filters are always evaluated with
 * ANY_OF, so once FilterConditionEvaluator inverts the result, a negated filter means that no
 * element matches. EXISTS passes only when the filter has no value.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleArrayEvaluator: Evaluator {
    private val tag = "ConditionEvaluator_DoubleArrayEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val campaignAttributeFilterValue = campaignAttributeFilter.value
        if (campaignAttributeFilterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value or arrayFilterType is null" }

            // Without a filter value only EXISTS can pass.
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // Convert the tracked attribute filter value to a double array
        val trackedAttribute = DoubleArrayDataType(
            trackedEventAttributes.jsonArray.map {
                // jsonArray throws if the tracked value is not an array, and double throws if an
                // element is not numeric.
                DoubleDataType(
                    value = it.jsonPrimitive.double
                )
            }
        )

        // An empty array fails every operator, which a negated filter then turns into a pass.
        if (trackedAttribute.value.isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }

            return false
        }

        val campaignAttributeFilterArrayFilterType = campaignAttributeFilter.arrayFilterType

        // Select the array set for filter condition
        val arrayFilterType = if(
            !campaignAttributeFilter.negate
            && campaignAttributeFilterArrayFilterType != null) {
            campaignAttributeFilterArrayFilterType
        } else {
            // Negate overrides the configured type: for a negated EQUAL_TO 5 with tracked [1, 5],
            // ANY_OF gives true and the caller returns false, meaning no element may equal 5.
            ArrayFilterType.ANY_OF
        }

        val isFilterSatisfied = when (campaignAttributeFilter.operator) {

            SupportedOperator.EQUAL_TO -> {
                // Here the filter value is a single number, checked against the elements according
                // to arrayFilterType.
                trackedAttribute.isEqual(
                    campaignAttributeFilterValue.jsonPrimitive.double,
                    arrayFilterType = arrayFilterType
                )
            }

            SupportedOperator.LESS_THAN -> {
                trackedAttribute.isLessThan(
                    campaignAttributeFilterValue.jsonPrimitive.double,
                    arrayFilterType = arrayFilterType
                )
            }
            SupportedOperator.GREATER_THAN -> {
                trackedAttribute.isGreaterThan(
                    campaignAttributeFilterValue.jsonPrimitive.double,
                    arrayFilterType = arrayFilterType
                )
            }
            SupportedOperator.IN -> {
                // For IN, the filter value is itself a JSON array of numbers to look up.
                val filterDoubleList: ArrayList<Double> =
                    campaignAttributeFilterValue.jsonArray.map {
                        it.jsonPrimitive.double
                    } as ArrayList<Double>

                // The loop returns from evaluate early: ANY_OF on the first element found, ALL_OF
                // on the first one missing. With filter [1, 2] and tracked [2, 3], ANY_OF returns
                // true at 2 and ALL_OF returns false at 3.
                for(element in trackedAttribute.value) {
                    // contains compares Double values, so a tracked 2 and a filter 2.0 both parse
                    // to 2.0 and match.
                    val isPresent = filterDoubleList.contains(element.value)

                    when (isPresent) {
                        true -> {
                            if (arrayFilterType == ArrayFilterType.ANY_OF) {
                                return true
                            }
                        }
                        false -> {
                            if (arrayFilterType == ArrayFilterType.ALL_OF) {
                                return false
                            }
                        }
                    }
                }

                // Finishing the loop means that ALL_OF found every element and ANY_OF found none;
                // any other array filter type also yields false.
                when (arrayFilterType) {
                    ArrayFilterType.ALL_OF -> true
                    else -> false
                }
            }
            SupportedOperator.BETWEEN -> {
                val campaignAttributeFilterValue1 = campaignAttributeFilter.value1
                if (campaignAttributeFilterValue1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }

                    // BETWEEN needs value1 as its upper bound and fails outright without it.
                    return false
                }

                // value is the lower bound and value1 the upper bound, each checked against the
                // elements according to arrayFilterType.
                trackedAttribute.isInBetween(
                    lowerRange = campaignAttributeFilterValue.jsonPrimitive.double,
                    upperRange = campaignAttributeFilterValue1.jsonPrimitive.double,
                    arrayFilterType = arrayFilterType
                )
            }
            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }

                false
            }
        }

        return isFilterSatisfied
    }
}
