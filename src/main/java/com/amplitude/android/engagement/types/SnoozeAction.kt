/*
 * Serializes a snooze action tagged "snooze"; interval and value default to null, so JSON may omit
 * either.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("snooze")
internal data class SnoozeAction(
    val interval: SnoozeInterval? = null,
    val value: Int? = null,
) : Action()
