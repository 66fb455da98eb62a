/*
 * Deserializes a source entry tagged "StaticOverlaySource" and builds a StaticOverlaySource from
 * it. Each overlay DTO is converted in list order, and a missing overlay list yields a source with
 * no overlays.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.overlay.StaticOverlaySource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("StaticOverlaySource")
class StaticOverlaySourceDto(
    private val overlays: List<OverlayDto> = emptyList(),
    private val options: StaticOverlaySourceOptionsDto = StaticOverlaySourceOptionsDto(),
) : SourceDto() {

    /**
     * The id comes from the options first, then the caller's key, and is newly generated with the
     * "static-overlay-source" prefix only when both are null.
     */
    internal override fun toSource(key: String?, context: ImportContext): StaticOverlaySource =
        StaticOverlaySource(
            options.id.value ?: key ?: nextId("static-overlay-source"),
            overlays.map(OverlayDto::toOverlay)
        )
}
