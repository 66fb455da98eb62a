/*
 * Comparison operators a filter can name, decoded by kotlinx.serialization from camelCase JSON
 * strings such as lessThan or inTheLast.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SupportedOperator {
    /**
     * The JSON string for EQUAL_TO is is, which differs from the constant name.
     */
    @SerialName("is") EQUAL_TO,

    @SerialName("lessThan") LESS_THAN,

    @SerialName("greaterThan") GREATER_THAN,

    @SerialName("between") BETWEEN,

    @SerialName("in") IN,

    @SerialName("exists") EXISTS,

    @SerialName("contains") CONTAINS,

    @SerialName("containsInTheFollowing") CONTAINS_IN_THE_FOLLOWING,

    @SerialName("startsWith") STARTS_WITH,

    @SerialName("startsWithInTheFollowing") STARTS_WITH_IN_THE_FOLLOWING,

    @SerialName("endsWith") ENDS_WITH,

    @SerialName("endsWithInTheFollowing") ENDS_WITH_IN_THE_FOLLOWING,

    @SerialName("inTheLast") IN_THE_LAST,

    @SerialName("inTheNext") IN_THE_NEXT,

    @SerialName("after") AFTER,

    @SerialName("before") BEFORE,

    @SerialName("on") ON,

    @SerialName("today") TODAY,

    /**
     * A string outside these names fails decoding, because operator in AttributeFilter has no
     * default to fall back on.
     */
    @SerialName("empty") EMPTY
}
