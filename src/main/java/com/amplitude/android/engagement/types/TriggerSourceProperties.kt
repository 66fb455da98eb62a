/*
 * Carries an optional trigger type for a TriggerSource's properties field.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * triggerType defaults to null, so decoding allows it to be missing.
 */
@Serializable
data class TriggerSourceProperties (
    val triggerType: TriggerType? = null
)
