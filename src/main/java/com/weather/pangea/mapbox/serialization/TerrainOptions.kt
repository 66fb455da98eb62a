package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import kotlinx.serialization.Serializable

/**
 * Represents the options for configuring the terrain.
 *
 * @property exaggeration The terrain exaggeration factor.
 * @property tileSize The size (in pixels) of elevation tiles.
 * @property zoomRange The zoom range for the elevation tiles.
 */
@Serializable
class TerrainOptions(
    private val exaggeration: Double = 1.0,
    private val tileSize: Int = 512,
    private val zoomRange: NullForUndefined<@Serializable(with = SourceZoomRangeSerializer::class) DoubleRange> =
        NullForUndefined(null)
) {
    /**
     * Converts the serializable TerrainOptions to a MapboxTerrain instance.
     *
     * @param source The ID of the elevation source.
     *
     * @return A MapboxTerrain instance with the specified properties.
     */
    internal fun toTerrain(source: String): MapboxTerrain {
        // An absent zoom range falls back to 0..22.
        return MapboxTerrain(
            source = source,
            exaggeration = exaggeration,
            tileSize = tileSize,
            zoomRange = zoomRange.value?.let {
                // toInt truncates toward zero, so a range of 3.7..14.2 becomes 3..14.
                IntRange(
                    it.first.toInt(),
                    it.last.toInt()
                )
            } ?: IntRange(0, 22)
        )
    }
}
