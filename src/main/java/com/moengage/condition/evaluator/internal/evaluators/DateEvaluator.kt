/*
 * Evaluates a date filter against one tracked attribute. The tracked string is always parsed as an
 * ABSOLUTE DateTimeDataType, while the filter's value and value1 are parsed with the filter's own
 * valueType before comparison. Operators that need no filter value, TODAY and EXISTS, are settled
 * first; the others compare against the parsed filter date, and IN_THE_LAST and IN_THE_NEXT use
 * the current local date-time in the device's default time zone as the other bound.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DateTimeDataType
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class DateEvaluator: Evaluator {
    private val tag = "ConditionEvaluator_DateEvaluator"
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val valueType = campaignAttributeFilter.valueType
        // valueType is required even for TODAY and EXISTS, so a date filter without it always
        // fails.
        if (valueType == null) {
            LoggerHandler.log { "$tag evaluate(): valueType can't be null for date type" }

            return false
        }

        var isFilterSatisfied = false

        // The tracked value is read as the primitive's raw content; jsonPrimitive throws if the
        // tracked value is an object or array.
        val trackedAttributeValue = DateTimeDataType(
            value = trackedEventAttributes.jsonPrimitive.content,
            type = DateValueType.ABSOLUTE
        )

        // Operators that take no filter value
        val campaignAttributeFilterValue = campaignAttributeFilter.value
        if (campaignAttributeFilterValue == null) {

            isFilterSatisfied = when (campaignAttributeFilter.operator) {
                // TODAY checks the tracked date with on against the current local date-time, so
                // the outcome can differ between devices set to different time zones.
                SupportedOperator.TODAY -> {
                    val currentMoment: Instant = Clock.System.now()
                    val currentZoneDateTime: LocalDateTime = currentMoment.toLocalDateTime(
                        TimeZone.currentSystemDefault()
                    )
                    trackedAttributeValue.on(currentZoneDateTime)
                }
                SupportedOperator.EXISTS -> {
                    true
                }
                else -> {
                    // Every other operator needs a filter value, so with none it fails.
                    false
                }
            }

            return isFilterSatisfied
        }

        // Get attribute value based on value type
        val attributeFilterValue = DateTimeDataType(
            value = campaignAttributeFilterValue.jsonPrimitive.content,
            type = valueType
        ).getValue()

        // attributeFilterValue is the filter's date after it has been resolved with valueType;
        // every operator below compares against it.
        isFilterSatisfied = when (campaignAttributeFilter.operator) {

            SupportedOperator.BEFORE -> {
                trackedAttributeValue.before(attributeFilterValue)
            }

            SupportedOperator.AFTER -> {
                trackedAttributeValue.after(attributeFilterValue)
            }

            SupportedOperator.ON -> {
                trackedAttributeValue.on(attributeFilterValue)
            }

            SupportedOperator.BETWEEN -> {
                val attributeFilterValue1 = campaignAttributeFilter.value1
                // This returns from evaluate directly, so BETWEEN without an end date fails.
                if (attributeFilterValue1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }

                    return false
                }

                val attributeFilterValueValue1 = DateTimeDataType(
                    value = attributeFilterValue1.jsonPrimitive.content,
                    type = valueType
                ).getValue()

                // The filter's value is passed as the start and value1 as the end, so their order
                // in the filter matters.
                trackedAttributeValue.isBetween(
                    lowerRange = attributeFilterValue,
                    upperRange = attributeFilterValueValue1
                )
            }

            SupportedOperator.IN_THE_LAST -> {
                // The window runs from the filter date up to now; for example, if the filter date
                // resolves to five days ago, a tracked date two days ago lies between the bounds.
                val currentMoment: Instant = Clock.System.now()
                val currentZoneDateTime: LocalDateTime = currentMoment.toLocalDateTime(
                    TimeZone.currentSystemDefault()
                )
                trackedAttributeValue.isBetween(
                    lowerRange = attributeFilterValue,
                    upperRange = currentZoneDateTime
                )
            }

            SupportedOperator.IN_THE_NEXT -> {
                // Mirror of IN_THE_LAST, with now as the start and the filter date as the end.
                val currentMoment: Instant = Clock.System.now()
                val currentZoneDateTime: LocalDateTime = currentMoment.toLocalDateTime(
                    TimeZone.currentSystemDefault()
                )
                trackedAttributeValue.isBetween(
                    lowerRange = currentZoneDateTime,
                    upperRange = attributeFilterValue
                )
            }

            else -> {
                // Operators such as EQUAL_TO are not handled for dates and fail.
                LoggerHandler.log { "$tag evaluate(): operator not supported" }

                false
            }
        }

        return isFilterSatisfied
    }
}
