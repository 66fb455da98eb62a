/*
 * Serializable frequency-cap rule with the same max, unit and period as the tagged rule, but no
 * tag list.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal data class TriggerFrequencyCapRule(
    override val max: Int,
    override val unit: TimeUnit,
    val period: Int
) : BaseFrequencyCapRule()
