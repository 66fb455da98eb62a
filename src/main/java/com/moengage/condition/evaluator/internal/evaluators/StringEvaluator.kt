/*
 * Checks a campaign string filter against a single tracked string attribute. evaluate wraps the
 * tracked primitive in a StringDataType built with the filter's caseSensitive flag. It passes the
 * filter value through getCaseSensitiveValue with that same flag, then runs one of
 * StringDataType's isEqual, contains, startsWith or endsWith checks. Each of these four has a list
 * form that reads the filter value as an array and passes at the first matching entry. Null filter
 * fields and unlisted operators end early.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_StringEvaluator"

    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        LoggerHandler.log { getEvaluateMessage(this, trackedEventAttributes) }

        // Without a case flag or a value nothing can be compared, so EXISTS is the only operator
        // that passes; EMPTY is never reached when value is null.
        if (campaignAttributeFilter.caseSensitive == null || campaignAttributeFilter.value == null) {
            LoggerHandler.log { getNullValueMessage(this) }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // jsonPrimitive throws if the tracked attribute is an array or object, so only scalars
        // reach the comparisons.
        val dataType = StringDataType(
            trackedEventAttributes.jsonPrimitive.content,
            campaignAttributeFilter.caseSensitive
        )

        // Single-value operators read value as a primitive, while IN and the IN_THE_FOLLOWING
        // operators read it as an array; a filter of the wrong shape makes jsonPrimitive or
        // jsonArray throw.
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> dataType.isEqual(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                )
            )

            // Any-of over the list: returns true at the first entry for which isEqual passes. For
            // list [x, y, z] where y matches, z is never normalised or compared.
            SupportedOperator.IN -> {
                for (value in campaignAttributeFilter.value.jsonArray) {
                    if (
                        dataType.isEqual(
                            getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                isCaseSensitive = campaignAttributeFilter.caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                // Reached only when no entry matched, including when the filter array is empty.
                false
            }

            SupportedOperator.CONTAINS -> dataType.contains(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                )
            )

            // Same any-of loop as IN, but each entry is tested with contains instead of isEqual.
            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> {
                for (value in campaignAttributeFilter.value.jsonArray) {
                    if (
                        dataType.contains(
                            getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                isCaseSensitive = campaignAttributeFilter.caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.STARTS_WITH -> dataType.startsWith(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                )
            )

            // Returns true at the first entry for which startsWith passes; an empty list gives
            // false.
            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> {
                for (value in campaignAttributeFilter.value.jsonArray) {
                    if (
                        dataType.startsWith(
                            getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                isCaseSensitive = campaignAttributeFilter.caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.ENDS_WITH -> dataType.endsWith(
                getCaseSensitiveValue(
                    value = campaignAttributeFilter.value.jsonPrimitive.content,
                    isCaseSensitive = campaignAttributeFilter.caseSensitive
                )
            )

            // Returns true at the first entry for which endsWith passes; an empty list gives
            // false.
            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> {
                for (value in campaignAttributeFilter.value.jsonArray) {
                    if (
                        dataType.endsWith(
                            getCaseSensitiveValue(
                                value = value.jsonPrimitive.content,
                                isCaseSensitive = campaignAttributeFilter.caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            // Uses isBlank, so whitespace-only text such as three spaces counts as empty. The
            // filter value is not compared here, but it still has to be non-null to get past the
            // early return.
            SupportedOperator.EMPTY -> dataType.getValue().isBlank()
            else -> {
                // EXISTS also lands here whenever value and caseSensitive are both set, since it
                // has no branch of its own.
                LoggerHandler.log { getOperatorNotSupportedMessage(this) }
                false
            }
        }
    }

    companion object {
        private fun getEvaluateMessage(dataType: StringEvaluator, trackedEventAttributes: JsonElement): String {
            return "${dataType.tag} evaluate(): $trackedEventAttributes"
        }

        private fun getNullValueMessage(dataType: StringEvaluator): String {
            return "${dataType.tag} evaluate(): caseSensitive or value is null"
        }

        private fun getOperatorNotSupportedMessage(dataType: StringEvaluator): String {
            return "${dataType.tag} evaluate(): operator not supported"
        }
    }
}
