/*
 * Serializable goal subclass that holds the name of the event to be tracked.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("event_tracked")
data class EventTrackedGoal(
    private val event: String,
) : Goal()
