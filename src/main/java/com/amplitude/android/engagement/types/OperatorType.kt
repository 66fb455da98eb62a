/*
 * Comparison operators (equal, not equal, greater than, less than), serialized under their short
 * lowercase codes.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class OperatorType {
    @SerialName("eq")
    EQ,

    @SerialName("neq")
    NEQ,

    @SerialName("gt")
    GT,

    @SerialName("lt")
    LT,
}
