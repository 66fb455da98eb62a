/*
 * Turns each storm cell point feature into map overlays: a cone pointing away from the direction
 * of the arrow, the arrow itself, and an icon on the cell. Speed and direction are read from the
 * feature's properties, and a feature that is not a point or lacks either value produces nothing.
 * Storm type bit flags pick a style from a priority list. Zoom ranges show the arrow at low zooms
 * and the cone at higher ones, while the icon has no range set.
 */
package com.weather.corgikit.maps.feature.stormcell

import com.weather.corgikit.maps.util.getDoubleOrNull
import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.geoLineOf
import com.weather.pangea.geography.multiGeoLineOf
import com.weather.pangea.geography.toNauticalMiles
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.colorOfRgba

class StormCellFeatureStyler : FeatureStyler {
    override fun style(feature: Feature): List<Overlay> {
        if (feature !is PointFeature) return emptyList()

        // Get properties from feature
        val geometry = feature.geometry
        val properties = feature.properties
        val stormSpeed = properties.getDoubleOrNull("storm_speed") ?: return emptyList()
        val stormDir = properties.getDoubleOrNull("storm_dir") ?: return emptyList()

        // Calculate bearings
        val coneDir = stormDir + HALF_CIRCLE
        // The cone opens 20 degrees to either side of the reverse bearing. For example, storm_dir
        // 90 gives coneDir 270, with edges at 290 and 250.
        val coneLeft = coneDir + HALF_CONE_FIELD_OF_VIEW
        val coneRight = coneDir - HALF_CONE_FIELD_OF_VIEW

        // Calculate arc outer edge points
        val arcDist = stormSpeed.toNauticalMiles()
        val arcStart = geometry.calculateDestination(coneDir, arcDist)
        val arcEnd = geometry.calculateDestination(stormDir, arcDist)
        val coneLeftPoint = geometry.calculateDestination(coneLeft, arcDist)
        val coneRightPoint = geometry.calculateDestination(coneRight, arcDist)

        // Calculate arc time point edge points
        val arcTimePoint1 = geometry.calculateDestination(coneLeft, (stormSpeed * MINUTES_45_FRACTION).toNauticalMiles())
        val arcTimePoint2 = geometry.calculateDestination(coneRight, (stormSpeed * MINUTES_45_FRACTION).toNauticalMiles())

        val arcTimePoint3 = geometry.calculateDestination(coneLeft, (stormSpeed * MINUTES_30_FRACTION).toNauticalMiles())
        val arcTimePoint4 = geometry.calculateDestination(coneRight, (stormSpeed * MINUTES_30_FRACTION).toNauticalMiles())

        val arcTimePoint5 = geometry.calculateDestination(coneLeft, (stormSpeed * MINUTES_15_FRACTION).toNauticalMiles())
        val arcTimePoint6 = geometry.calculateDestination(coneRight, (stormSpeed * MINUTES_15_FRACTION).toNauticalMiles())

        // A missing storm_type becomes 0, which matches no flag and falls back to
        // DEFAULT_STORM_TYPE. The first entry in STORM_TYPES whose bit is set wins, so flags 6 (4
        // and 2) pick the wind style over hail.
        val stormTypeFlags = properties.getDoubleOrNull("storm_type")?.toInt() ?: 0
        val stormType = STORM_TYPES.firstOrNull {
            stormTypeFlags and it.bitFlag != 0
        } ?: DEFAULT_STORM_TYPE

        // The cone outline starts and ends at the cell so it closes, and the cross lines share the
        // same MultiLinePath. The arrowhead image is rotated by storm_dir plus 90 degrees. The
        // icon uses a weight one higher than the other three overlays.
        return listOf(
            MultiLinePath(
                multiGeoLineOf(
                    geoLineOf(
                        geometry, coneLeftPoint, coneRightPoint, geometry
                    ),
                    geoLineOf(arcTimePoint1, arcTimePoint2),
                    geoLineOf(arcTimePoint3, arcTimePoint4),
                    geoLineOf(arcTimePoint5, arcTimePoint6),
                ),
                stormType.coneStyle,
                feature.weight
            ).apply { zoomRange = CONE_RANGE },
            LinePath(geoLineOf(geometry, arcEnd), stormType.arrowLineStyle, feature.weight).apply {
                zoomRange = ARROW_RANGE
            },
            ImageMarker(
                arcEnd,
                stormType.arrowheadStyle.copy(rotation = stormDir + ARROWHEAD_ROTATION_OFFSET),
                feature.weight
            ).apply { zoomRange = ARROW_RANGE },
            ImageMarker(geometry, stormType.iconStyle, feature.weight + 1),
        )
    }

    /**
     * Style bundle for one storm category, with the four styles built once per instance from its
     * fields. The icon and arrow names must match images registered by StormCellConfigurer.
     */
    data class StormType(
        val bitFlag: Int,
        val iconSource: String,
        val color: Int,
        val arrowSource: String,
    ) {
        val iconStyle = ImageStyle(iconSource, scale = 0.35)
        val coneStyle = LineStyle(color, 3.0)
        val arrowLineStyle = LineStyle(color, 6.0)
        val arrowheadStyle = ImageStyle(arrowSource, scale = 0.5)
    }

    companion object {
        /**
         * Half the cone's opening angle in degrees, so the whole cone spans 40.
         */
        private const val HALF_CONE_FIELD_OF_VIEW = 20

        private const val ARROWHEAD_ROTATION_OFFSET = 90.0
        private const val HALF_CIRCLE = 180.0
        private const val MINUTES_45_FRACTION = 0.75
        private const val MINUTES_30_FRACTION = 0.5
        private const val MINUTES_15_FRACTION = 0.25

        // Storm types ordered by priority
        private val STORM_TYPES = listOf(
            StormType(16, "storm_cell_map_tornado", colorOfRgba(212, 0, 255), "storm_cell_arrow_tornado"),
            StormType(8, "storm_cell_map_tornado", colorOfRgba(253, 16, 72), "storm_cell_arrow_tornado"),
            StormType(4, "storm_cell_map_wind", colorOfRgba(255, 245, 0), "storm_cell_arrow_wind"),
            StormType(2, "storm_cell_map_hail", colorOfRgba(255, 123, 0), "storm_cell_arrow_hail"),
            StormType(1, "storm_cell_map_hail", colorOfRgba(1, 255, 224), "storm_cell_arrow_hail")
        )
        private val DEFAULT_STORM_TYPE = StormType(0, "storm_cell_map_strong", colorOfRgba(29, 253, 38), "storm_cell_arrow_strong")

        private val CONE_RANGE = 7..25
        /**
         * The arrow shows at zooms 4 through 6, ending just below 7, where the cone starts, so the
         * two never display together.
         */
        private val ARROW_RANGE = 4 until CONE_RANGE.first
    }
}
