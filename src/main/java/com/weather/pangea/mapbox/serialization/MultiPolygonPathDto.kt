/*
 * Decodes a multi-polygon overlay record into a MultiPolygonPath; geometry is required, while
 * style and options fall back to defaults when absent.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type tag that selects this class when an OverlayDto is
 * decoded.
 */
@Serializable
@SerialName("MultiPolygonPath")
internal class MultiPolygonPathDto(
    @Serializable(with = MultiGeoPolygonSerializer::class)
    private val geometry: MultiGeoPolygon,
    private val style: NullForUndefined<@Serializable(with = ShapeStyleSerializer::class) ShapeStyle> =
        NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The style goes through options.toOptions for construction, then applyOptions applies the
     * options again and its result is cast back to MultiPolygonPath.
     */
    override fun toOverlay(): MultiPolygonPath =
        MultiPolygonPath(geometry, options.toOptions(style.value)).applyOptions(options) as MultiPolygonPath
}
