/*
 * Lists string match modes; kotlinx serialization reads and writes each constant under its
 * SerialName text, such as "endsWith", rather than its Kotlin name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchType {
    @SerialName("contains")
    CONTAINS,
    @SerialName("endsWith")
    ENDS_WITH,
    @SerialName("exact")
    EXACT,
    @SerialName("pattern")
    PATTERN,
    @SerialName("regex")
    REGEX,
    @SerialName("simple")
    SIMPLE,
    @SerialName("startsWith")
    STARTS_WITH,
}
