/*
 * Date value kinds; PAST and FUTURE carry the serial names relative_past and relative_future.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DateValueType {
    @SerialName("relative_past") PAST,

    @SerialName("relative_future") FUTURE,

    @SerialName("absolute") ABSOLUTE
}
