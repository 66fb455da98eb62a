package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.mapbox.internal.ExpressionInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.linear
import com.weather.pangea.mapbox.internal.product
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.zoom

/** Number of levels that are artificially added at the end of the zoom scale for overzooming. */
const val OVERZOOM_AMOUNT = 5

private val MAPBOX_ZOOM_RANGE = 0..127

/**
 * Ensures that an integer value is within the viable zoom range supported by Mapbox GL and returns
 * a constrained zoom value.
 */
internal fun Int.coerceToMapboxZoomRange() = coerceIn(MAPBOX_ZOOM_RANGE)

/**
 * Converts a zoom in Pangea coordinates to Mapbox's coordinates.
 */
internal fun Double.convertToMapboxZoom() = (this - 1).coerceAtLeast(0.0)

/**
 * Converts a zoom in Mapbox coordinates to Pangea's coordinates.
 */
internal fun Double.convertToPangeaZoom() = this + 1

/**
 * Builds an opacity expression, optionally scaled by [multiplier] and faded in and out over the
 * given zoom ranges.
 */
internal fun createOpacityExpression(
    layerOpacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    multiplier: Expression?
): Expression {
    // The multiplier is applied before fading, so the fade stops scale the already multiplied
    // opacity.
    val opacity = layerOpacity.toLiteral().let {
        if (multiplier != null) product(it, multiplier) else it
    }
    return if (fadeIn != null || fadeOut != null) {
        ExpressionInterpolateExpressionBuilder(linear(), zoom()).apply {
            if (fadeIn != null) {
                // Stops shift by one to move Pangea zoom to Mapbox zoom, without the clamp at
                // zero. A fadeIn of 3.0..5.0 gives opacity 0 at Mapbox zoom 2 and full opacity at
                // 4.
                addStop(fadeIn.first - 1, 0.0.toLiteral())
                addStop(fadeIn.last - 1, opacity)
            }
            if (fadeOut != null) {
                // With both ranges set there are four stops, and the interpolate expression needs
                // their inputs in ascending order, so fadeIn has to end before fadeOut starts.
                addStop(fadeOut.first - 1, opacity)
                addStop(fadeOut.last - 1, 0.0.toLiteral())
            }
        }.build()
    } else {
        // With no fade ranges, opacity stays the same at every zoom.
        opacity
    }
}

/**
 * Converts a [GeoBounds] instance into a Mapbox coordinate list, which lists the geographical
 * points of the bounding box starting from the top-left corner clockwise.
 */
internal fun GeoBounds.toMapboxCoordinate() = listOf(
    listOf(northWest.longitude, northWest.latitude),
    listOf(northEast.longitude, northEast.latitude),
    listOf(southEast.longitude, southEast.latitude),
    listOf(southWest.longitude, southWest.latitude)
)
