package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * When a nudge stops being shown: once completed, once dismissed, and its cooldown limits.
 */
@Serializable
internal data class NudgeLifecycleConfig(
    val stopShowingIfCompleted: Boolean? = null,
    val stopShowingIfDismissed: Boolean? = null,
    val cooldownLimits: List<NudgeCooldownLimit>? = null,
)
