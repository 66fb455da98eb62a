/*
 * Pairs a trigger type with data that is null when the key is absent.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class Trigger(
    val type: TriggerType,
    val data: TriggerData? = null
)
