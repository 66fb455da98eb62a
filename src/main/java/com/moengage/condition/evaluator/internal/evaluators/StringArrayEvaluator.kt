/*
 * Checks a campaign string filter against a tracked attribute holding a JSON array of strings.
 * evaluate wraps each element in a StringDataType. It passes the filter value through
 * getCaseSensitiveValue with the same caseSensitive flag. It then hands the comparison and an
 * ANY_OF or ALL_OF mode to StringArrayDataType, except for IN, which it resolves itself. Null
 * filter fields, an empty array and unlisted operators return early. The companion only builds log
 * text prefixed with tag.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringArrayEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_StringArrayEvaluator"

    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        LoggerHandler.log { getEvaluateMessage(this, trackedEventAttributes) }

        // With no value or no case flag nothing can be compared, so EXISTS is the only operator
        // that passes; any other operator returns false here.
        if (campaignAttributeFilter.value == null || campaignAttributeFilter.caseSensitive == null) {
            LoggerHandler.log { getNullFilterMessage(this) }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // A negated filter always uses ANY_OF, whatever arrayFilterType says, and a missing type
        // also defaults to ANY_OF.
        val arrayFilterType = if (campaignAttributeFilter.negate || campaignAttributeFilter.arrayFilterType == null) {
            ArrayFilterType.ANY_OF
        } else {
            campaignAttributeFilter.arrayFilterType
        }

        // jsonArray and jsonPrimitive throw if the tracked attribute is not an array or an element
        // is not a primitive, so such input ends in an exception rather than false.
        val dataType = StringArrayDataType(
            trackedEventAttributes.jsonArray.map {
                StringDataType(it.jsonPrimitive.content, campaignAttributeFilter.caseSensitive)
            }
        )

        // An empty tracked array fails every operator that reaches this point; without this check,
        // IN with ALL_OF would return true after a loop with no iterations.
        if (dataType.value.isEmpty()) {
            LoggerHandler.log { getEmptyValueMessage(this) }
            return false
        }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> dataType.isEqual(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                ),
                arrayFilterType
            )

            SupportedOperator.CONTAINS -> dataType.contains(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                ),
                arrayFilterType
            )

            SupportedOperator.STARTS_WITH -> dataType.startsWith(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                ),
                arrayFilterType
            )

            SupportedOperator.ENDS_WITH -> dataType.endsWith(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                ),
                arrayFilterType
            )

            // IN reads the filter value as an array and normalises each entry with the same flag
            // as the tracked values; a filter holding a single primitive makes jsonArray throw.
            SupportedOperator.IN -> {
                val values = campaignAttributeFilter.value.jsonArray.map {
                    getCaseSensitiveValue(it.jsonPrimitive.content, isCaseSensitive = campaignAttributeFilter.caseSensitive)
                }

                // Stops at the deciding element: ANY_OF returns true at the first tracked value
                // found in the list, and ALL_OF returns false at the first one missing. For
                // tracked [a, b] and list [a], ANY_OF stops at a with true, while ALL_OF passes a
                // and stops at b with false.
                for (value in dataType.value) {
                    when (value.getValue()) {
                        in values -> {
                            if (arrayFilterType == ArrayFilterType.ANY_OF) return true
                        }

                        else -> {
                            if (arrayFilterType == ArrayFilterType.ALL_OF) return false
                        }
                    }
                }
                // Reaching here means either all the values matched if `ALL_OF` or no matches if `ANY_OF`
                val result = arrayFilterType == ArrayFilterType.ALL_OF
                result
            }

            else -> {
                // EXISTS also lands here whenever value and caseSensitive are both set, since it
                // has no branch of its own.
                LoggerHandler.log { getOperatorNotSupportedMessage(this) }
                false
            }
        }
    }

    companion object {
        private fun getEvaluateMessage(dataType: StringArrayEvaluator, trackedEventAttributes: JsonElement): String {
            return "${dataType.tag} evaluate(): $trackedEventAttributes"
        }

        private fun getNullFilterMessage(dataType: StringArrayEvaluator): String {
            return "${dataType.tag} evaluate(): filter value or caseSensitive or arrayFilterType is null"
        }

        private fun getEmptyValueMessage(dataType: StringArrayEvaluator): String {
            return "${dataType.tag} evaluate(): tracked value is empty"
        }

        private fun getOperatorNotSupportedMessage(dataType: StringArrayEvaluator): String {
            return "${dataType.tag} evaluate(): operator not supported"
        }
    }
}
