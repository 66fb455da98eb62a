package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * The preview state the engagement script reports for the debug overlay: the nudge being
 * simulated, its current step, whether it passes its cooldown and snooze conditions, and the
 * throttle limits that apply.
 */
@Serializable
internal data class SimulationContext(
    val simulatedNudge: Nudge? = null,
    val currentStepIndex: Int = 0,
    val passesCooldown: Boolean = true,
    val passesSnoozedConditions: Boolean = true,
    val bypassCustomThrottles: Boolean = false,
    val surveyThrottleLimit: ThrottleLimit? = null,
    val guideThrottleLimit: ThrottleLimit? = null,
)
