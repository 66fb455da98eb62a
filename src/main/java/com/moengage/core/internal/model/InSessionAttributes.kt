/*
 * Session attributes serialized with kotlinx under fixed keys; the private source defaults to null
 * and is set only at construction.
 */
package com.moengage.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InSessionAttributes(
    @SerialName("USER_TYPE")
    var visitType: VisitType,
    @SerialName("DAY_OF_THE_WEEK")
    var dayOfTheWeek: String,
    @SerialName("TIME_OF_THE_DAY")
    val timeOfTheDay: String,
    @SerialName("utm_source")
    private val source: String? = null
)
