/*
 * Serializable frequency-cap rule that overrides the inherited max and unit, and adds a period and
 * a list of tags.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal data class TagsFrequencyCapRule(
    override val max: Int,
    override val unit: TimeUnit,
    val period: Int,
    val tags: List<String>
) : BaseFrequencyCapRule()
