/*
 * Styles tropical storm features for the map. Track lines are white, and they switch to the dashed
 * style when stormFeatureType marks a projected track. Cone polygons all share one translucent red
 * shape style. Each point position becomes a text marker whose background icon is chosen by the
 * storm type code. Storm and hurricane-class types use a mirrored icon when the storm id starts
 * with "SH", and HU, CY and TC points also carry a category number read from the sub type. Marker
 * priority ranks current positions above forecast positions, and those above every other point.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.TextStyle

import java.text.DecimalFormat
import java.text.Format

internal class TropicalTrackStyler : AbstractFeatureStyler() {

    // Category labels "1".."5", indexed by storm sub type - 1
    private val categoryTexts: Array<String>

    /**
     * Builds the five labels once with a "#" DecimalFormat, so index i holds the text of i + 1.
     */
    init {
        val prototypeFormat: Format = DecimalFormat("#")
        categoryTexts = Array(5) { i -> prototypeFormat.format(i + 1) }
    }

    override fun styleLine(feature: Feature): OverlayOptions<LineStyle> {
        val style = if (feature.properties[STORM_FEATURE_TYPE_KEY] == PROJECTED_TRACK_FEATURE_TYPE) {
            projectedTrackStyle
        } else {
            historyTrackStyle
        }
        return OverlayOptions<LineStyle>().withStyle(style)
    }

    override fun stylePoint(feature: PointFeature): Overlay {
        val stormType = feature.properties[STORM_TYPE_KEY]
        val style = when {
            stormType == "PT" -> postTropicalStyle
            stormType == "PTC" -> potentialCycloneStyle
            stormType == "TD" -> depressionStyle
            stormType == "TS" -> pickStyle(
                feature,
                stormStyleStyle,
                stormStyleStyleSouth
            )

            stormType == "HU" ||
                    stormType == "TY" ||
                    stormType == "ST" ||
                    stormType == "CY" ||
                    stormType == "TC" -> pickStyle(
                feature,
                hurricaneStyle,
                hurricaneStyleSouth
            )

            else -> depressionStyle
        }

        val text = if (stormType == "HU" || stormType == "CY" || stormType == "TC") {
            // getSubType clamps the sub type to 1..5, so the index is always 0..4; a missing or
            // non-numeric sub type gives "1", and a sub type of "7" gives "5".
            categoryTexts[getSubType(feature) - 1]
        } else {
            ""
        }

        val priority = when (feature.properties[STORM_FEATURE_TYPE_KEY]) {
            FORECAST_POSITION -> 1.0
            CURRENT_POSITION -> 2.0
            else -> 0.0

        }

        return TextMarker(text, feature.geometry, style, priority)
    }

    override fun stylePolygon(feature: Feature): OverlayOptions<ShapeStyle> =
        OverlayOptions<ShapeStyle>().withStyle(coneStyle)

    /**
     * The basin is the first two characters of storm_id; a missing or non-String id gives null, so
     * pickStyle falls back to the northern style.
     */
    private fun getBasinCode(feature: Feature): String? =
        (feature.properties[STORM_ID_KEY] as? String)
            ?.substring(0, 2)

    private fun getSubType(feature: Feature): Int =
        ((feature.properties[STORM_SUB_TYPE_KEY] as? String)
            ?.toIntOrNull()
            ?: 1)
            .coerceIn(1, 5)

    // Southern hemisphere storms use the mirrored icons
    private fun pickStyle(feature: Feature, northernStyle: TextStyle, southernStyle: TextStyle): TextStyle =
        if (getBasinCode(feature) == "SH") southernStyle else northernStyle

}
