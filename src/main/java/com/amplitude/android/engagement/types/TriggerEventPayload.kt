package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Only source lacks a default, so decoding fails without it; the other fields may be absent and
 * become null.
 */
@Serializable
internal data class TriggerEventPayload (
    // The unique identifier of the nudge
    var nudgeId: Int? = null,
    // Trigger options for the nudge
    var trigger: Trigger? = null,
    // Where this trigger originated from
    val source: TriggerSource,
    // Overrides for display/behavior
    var overrides: TriggerEventOverrides? = null
)
