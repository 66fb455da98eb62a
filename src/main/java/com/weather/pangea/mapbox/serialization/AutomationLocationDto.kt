/*
 * Decodes a location automation step, made of a required position and an optional animation, and
 * converts it into AutomationLocationOptions.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AutomationLocationOptions
import kotlinx.serialization.Serializable

@Serializable
public class AutomationLocationDto(
    private val position: PositionDto,
    private val animation: NullForUndefined<AnimationDto> = NullForUndefined(null)
) {
    /**
     * An omitted animation passes null to withAnimation.
     */
    internal fun toAutomation(): AutomationLocationOptions =
        AutomationLocationOptions(position.toOptions()).withAnimation(animation.value?.toOptions())
}
