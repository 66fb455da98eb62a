package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * A guide or survey as the engagement script hands it to the native side: its variant id, its
 * steps and how they are shown, what triggers it, where and how long it is shown.
 */
@Serializable
internal data class Nudge(
    val variantId: Int,
    val title: String? = null,
    val type: NudgeType? = null,
    val steps: List<NudgeStep> = emptyList(),
    val isCarousel: Boolean = false,
    val isDismissible: Boolean = true,
    val showStepCounter: Boolean = false,
    val stepCounterFormat: StepCounterFormat? = null,
    val triggerConfig: TriggerConfig? = null,
    val pageTargeting: PageTargetingConfig? = null,
    val temporarilyHideTargeting: PageTargetingConfig? = null,
    val lifecycleConfig: NudgeLifecycleConfig? = null,
)
