/*
 * Carries automation animator settings in serialized form and copies them into
 * AutomationAnimatorOptions. Each field is wrapped in NullForUndefined, with frame read through
 * PositiveIntSerializer and startTime through InstantSerializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AutomationAnimatorOptions
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
class AutomationAnimatorDto(
    private val autoPlay: NullForUndefined<Boolean> = NullForUndefined(null),
    private val frame: NullForUndefined<@Serializable(with = PositiveIntSerializer::class) Int> = NullForUndefined(null),
    private val startTime: NullForUndefined<@Serializable(with = InstantSerializer::class) Instant> = NullForUndefined(null),
) {
    /**
     * Copies each unwrapped value straight across, so a field missing from the input passes on the
     * value of its default NullForUndefined(null).
     */
    internal fun toAutomation(): AutomationAnimatorOptions = AutomationAnimatorOptions().apply {
        autoPlay = this@AutomationAnimatorDto.autoPlay.value
        frame = this@AutomationAnimatorDto.frame.value
        startTime = this@AutomationAnimatorDto.startTime.value
    }
}
