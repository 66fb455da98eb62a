/*
 * Decides whether a tracked event's attributes match a campaign's JSON targeting filter tree.
 * evaluate walks a group's "filters" array, handing nested groups (entries with "filter_operator")
 * to evaluateFilters and decoding every other entry as an AttributeFilter for
 * FilterConditionEvaluator. evaluateFilters recurses back into evaluate, and because each evaluate
 * call catches its own errors, a failing inner group counts as false without aborting its parent.
 */
package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeJsonElement
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConditionEvaluator {
    private val tag = "ConditionEvaluator_ConditionEvaluator"

    /**
     * Evaluates an incoming tracked event's attributes with the campaign targeting filters in OR and AND conditions.
     * Handles nested filters.
     * - OR condition - If any of the condition is satisfied, return true
     * - AND condition - If any of the condition is invalid, return false
     *
     * @param campaignFilterCondition targeting filters defined for the campaign during setup. Includes OR and AND conditions
     * @param trackedEventAttributes  user tracked event attributes that need to be evaluated against the targeting filters
     * @return `true` if the incoming event can trigger the campaign, `false` if the event fails to meet the campaign targeting criteria
     */
    // Any exception during evaluation results in false
    fun evaluate(
        campaignFilterCondition: JsonObject,
        trackedEventAttributes: JsonObject
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes" }
        try {
            // A missing "filters" key passes every event, while a non-array value makes jsonArray
            // throw, which the catch turns into false.
            val filters = campaignFilterCondition["filters"]?.jsonArray
            if (filters == null) {
                LoggerHandler.log { "$tag evaluate(): no campaign filter available" }
                return true
            }
            // Holds only the latest filter's result, so with no recognised operator the outcome is
            // simply that of the last filter.
            var evaluationResult = false
            for (filter in filters) {
                val filterObject = filter.jsonObject
                // Entries with "filter_operator" are nested groups; every other entry is treated
                // as one attribute filter.
                val result = if (filterObject.containsKey("filter_operator")) {
                    //OR/AND case
                    evaluateFilters(filterObject, trackedEventAttributes)
                } else {
                    //AttributeFilter case, validate the filter.
                    val singleFilter = decodeJsonElement(AttributeFilter.serializer(), filterObject)
                    FilterConditionEvaluator(singleFilter).evaluate(trackedEventAttributes)
                }
                evaluationResult = result
                // The operator comes from the enclosing group, not the entry, is reread on every
                // pass, and decides whether to stop early.
                val filterOperator = campaignFilterCondition["filter_operator"]?.jsonPrimitive?.content
                // Example: filters [A, B] under "or" with A false and B true return true at B;
                // under "and" with A true and B false they return false at B.
                if (filterOperator == SupportedFilterOperator.OR.value && evaluationResult) {
                    LoggerHandler.log { "$tag evaluate(): success for OR condition" }
                    return true
                }
                if (filterOperator == SupportedFilterOperator.AND.value && !evaluationResult) {
                    LoggerHandler.log { "$tag evaluate(): Failure for AND condition" }
                    return false
                }
            }
            LoggerHandler.log { "$tag evaluate(): evaluation success? ${filters.isEmpty() || evaluationResult}" }
            // Reached only without an early return: an empty array passes, an all-false "or" group
            // fails and an all-true "and" group passes.
            return filters.isEmpty() || evaluationResult
        } catch (t: Throwable) {
            LoggerHandler.log(LogLevel.ERROR, t) { "$tag evaluate(): " }
            return false
        }
    }

    /**
     * Evaluates an incoming tracked event's attributes with the campaign targeting filters. Evaluation wil contain List of filters with OR condition.
     * - List of filters can either contain an object or an Array of objects.
     * - Each object should be evaluated with the filter. Entire List of filters is success when any one of the filter is satisfied
     *
     * @param campaignFilter          targeting filters defined for the campaign during setup. Includes OR and AND conditions
     * @param trackedEventAttribute   user tracked event attributes that need to be evaluated against the targeting filters
     * @return                        `true` if the incoming event can trigger the campaign, `false` if the event fails to meet the campaign targeting criteria
     */
    private fun evaluateFilters(
        campaignFilter: JsonObject,
        trackedEventAttribute: JsonObject
    ): Boolean {
        LoggerHandler.log {
            "$tag evaluateFilters(): " +
                "campaignFilter = $campaignFilter, trackedEventAttribute = $trackedEventAttribute"
        }
        // A "data_type" group targets the attribute named by "name", whose value holds objects,
        // rather than the event's top-level attributes.
        if (campaignFilter.containsKey("data_type")) {
            val dataType = campaignFilter["data_type"]?.jsonPrimitive?.content
            val attributeName = campaignFilter["name"]?.jsonPrimitive?.content
            // Stays empty when the attribute is absent, so the loop below is skipped and the group
            // fails.
            var attributes = JsonArray(listOf())
            if (trackedEventAttribute.containsKey(attributeName)) {
                // An "object" value is wrapped as a one-element array so both shapes share the
                // loop; other types must already be arrays.
                if (dataType == "object") {
                    trackedEventAttribute[attributeName]?.jsonObject?.let {
                        attributes = JsonArray(attributes + it)
                    }
                } else {
                    trackedEventAttribute[attributeName]?.jsonArray?.let { attributes = it }
                }
            }
            for (attribute in attributes) {
                // The same group is applied to each element in turn, and one matching element is
                // enough to pass.
                val result = evaluate(campaignFilter, attribute.jsonObject)
                if (result) {
                    LoggerHandler.log { "$tag evaluateFilters(): success" }
                    return true
                }
            }
            LoggerHandler.log { "$tag evaluateFilters(): failed, no matching attribute" }
            return false
        } else {
            // Groups without "data_type" are evaluated recursively against the same event
            // attributes.
            return evaluate(campaignFilter, trackedEventAttribute)
        }
    }
}
