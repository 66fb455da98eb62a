/*
 * Converts map behavior options into the DTO used for serialization, and reuses the single zooming
 * flag for the box, double-click and scroll zoom fields.
 */
@file:JvmName("BehaviorsDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.MapBehaviorsOptions

/**
 * With excludeDefaults set, a true zooming value becomes null inside NullForUndefined: zooming
 * true gives null, and zooming false stays false.
 */
internal fun MapBehaviorsOptions.toDto(excludeDefaults: Boolean) =
    BehaviorsDto(
        isEnabled = isEnabled,
        dragging = dragging,
        zooming = NullForUndefined(
            (zooming.takeUnless { excludeDefaults && it })
        ),
        boxZoom = zooming,
        doubleClickZoom = zooming,
        scrollZoom = zooming,
        rotating = rotating,
        tilting = tilting
    )
