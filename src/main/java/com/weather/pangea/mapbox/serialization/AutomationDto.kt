/*
 * Holds a decoded automation with optional animator and location parts and converts it into map
 * AutomationOptions.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AutomationOptions
import kotlinx.serialization.Serializable

@Serializable
public class AutomationDto(
    private val animator: NullForUndefined<AutomationAnimatorDto> = NullForUndefined(null),
    private val location: NullForUndefined<AutomationLocationDto> = NullForUndefined(null),
) {
    internal fun toAutomation(): AutomationOptions = AutomationOptions().also {
        // A part whose wrapped value is null, as when the field is omitted, sets that option to
        // null.
        it.animator = animator.value?.toAutomation()
        it.location = location.value?.toAutomation()
    }
}
