/*
 * Two array filter modes, decoded from the JSON strings any_of and all_of.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ArrayFilterType {
    @SerialName("any_of") ANY_OF,

    @SerialName("all_of") ALL_OF
}
