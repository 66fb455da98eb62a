package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Display overrides sent with a trigger event; showNudge shows the nudge whatever its targeting.
 */
@Serializable
data class TriggerEventOverrides(
    val showNudge: Boolean? = null,
)
