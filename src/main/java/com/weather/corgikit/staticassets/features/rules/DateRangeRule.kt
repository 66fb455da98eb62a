/*
 * Describes a date range rule, read from JSON, that carries the shared rule fields plus an
 * optional start and end time.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonClass
import com.weather.util.android.Version

@JsonClass(generateAdapter = true)
data class DateRangeRule(
    override val ruleType: String = TYPE,
    val data: DateRangeContext,
    override val not: Boolean? = false,
    override val minVersion: Version? = null,
    override val maxVersion: Version? = null
) : Rule {

    companion object {
        const val TYPE = "DateRange"
    }

    /**
     * Either bound may be null, which leaves that side of the range open.
     */
    @JsonClass(generateAdapter = true)
    data class DateRangeContext(
        val start: DateRuleFormat? = null,
        val end: DateRuleFormat? = null
    )
}
