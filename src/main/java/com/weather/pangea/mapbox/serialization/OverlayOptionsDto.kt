/*
 * Holds overlay settings read from serialized data and turns them into an OverlayOptions for a
 * caller-chosen style type. toOptions carries only the antimeridian flag, id and sort index into
 * the options. Feature and visibility are left for other code in this module to read directly, and
 * the zoom range is exposed through overlayZoomRange.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.Style
import kotlinx.serialization.Serializable
import kotlin.ranges.IntRange

@Serializable
class OverlayOptionsDto(
    private val adjustAntimeridianEnabled: Boolean = true,
    internal val feature: FeatureDto? = null,
    private val id: NullForUndefined<String> = NullForUndefined(null),
    internal val isVisible: Boolean = true,
    private val sortIndex: Double = 0.toDouble(),
    private val zoomRange: NullForUndefined<@Serializable(with = ZoomRangeSerializer::class) DoubleRange> = NullForUndefined(null),
) {
    /**
     * Starts from a fresh OverlayOptions and chains the three setters; an absent id passes null to
     * withId.
     */
    internal fun <StyleT : Style> toOptions(): OverlayOptions<StyleT> = OverlayOptions<StyleT>()
        .withAdjustAntimeridianEnabled(adjustAntimeridianEnabled)
        .withId(id.value)
        .withSortIndex(sortIndex)

    /**
     * The zoom range of this overlay, truncated to whole zoom levels, or null when none is set.
     */
    internal val overlayZoomRange: IntRange?
        get() = zoomRange.value?.run { first.toInt()..last.toInt() }
}
