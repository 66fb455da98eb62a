/*
 * Goal subtype that kotlinx.serialization names "page_visited" in polymorphic JSON, carrying one
 * string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("page_visited")
internal data class PageVisitedGoal(
    val value: String,
) : Goal()
