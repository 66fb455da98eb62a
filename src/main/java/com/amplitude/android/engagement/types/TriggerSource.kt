package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * A missing type fails decoding, while properties may be omitted and stays null.
 */
@Serializable
data class TriggerSource (
    // The type of trigger
    val type: TriggerSourceType,
    // Additional properties attached to the trigger
    val properties: TriggerSourceProperties? = null
)
