package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * One step of a nudge: its title (markdown), its form factor and its content blocks.
 */
@Serializable
data class NudgeStep(
    val title: String = "",
    val formFactor: FormFactor,
    val content: List<ContentBlock> = emptyList(),
)
