/*
 * Builds the fixed overlays that mark the lightning range around a location: a translucent circle
 * of either the normal or the premium radius, plus a text label showing that radius in the user's
 * unit system. Both builders share one circle style and one label style. The label's background
 * image is looked up by the same name LightningConfigurer registers on the viewport.
 */
@file:JvmName("LightningStylerKt")

package com.weather.corgikit.maps.feature

import com.weather.corgikit.context.AppState
import com.weather.corgikit.utils.formatKilometersOrMiles
import com.weather.pangea.core.Point
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.TextStyle
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfRgba
import com.weather.util.ui.StringProvider

/**
 * A dark gray fill at 0.25 opacity with a white border 2.0 wide at 0.9 opacity, shared by both
 * radius circles.
 */
private val radiusStyle = ShapeStyle(
    fill = FillStyle(
        color = colorOfRgba(64, 68, 68),
        opacity = 0.25
    ),
    stroke = StrokeStyle(
        color = WHITE,
        width = 2.0,
        opacity = 0.9
    ),
)

/**
 * The background image is scaled by 1.23, so its offset is -16 / 1.23, about -13.0, which
 * multiplied by 1.23 gives back the text's own -16 offset.
 */
private val distanceLabelStyle = TextStyle(
    14.0,
    BLACK,
    null,
    anchor = Anchor.CENTER,
    offset = Point(0.0, -16.0),
    background = ImageStyle(LIGHTNING_LABEL_BACKGROUND, Anchor.CENTER, Point(0.0, -16.0 / 1.23), scale = 1.23),
)

fun basicLightningOverlays(
    location: GeoPoint,
    units: String,
    stringProvider: StringProvider
): List<Overlay> {
    // The label sits at a point one radius away from the center, computed by calculateDestination
    // with a first argument of 0.0, so it lands on the circle's edge.
    return listOf(
        CirclePath(
            GeoCircle(location, LightningStyler.NORMAL_RADIUS),
            radiusStyle,
        ),
        TextMarker(
            stringProvider.distance(LightningStyler.NORMAL_RADIUS, units),
            location.calculateDestination(0.0, LightningStyler.NORMAL_RADIUS),
            distanceLabelStyle,
            2.0,
        )
    )
}

fun premiumLightningOverlays(
    location: GeoPoint,
    units: String,
    stringProvider: StringProvider
): List<Overlay> {
    // Same as the basic overlays, but with the 30-mile premium radius instead of the 10-mile
    // normal one.
    return listOf(
        CirclePath(
            GeoCircle(location, LightningStyler.PREMIUM_RADIUS),
            radiusStyle
        ),
        TextMarker(
            stringProvider.distance(LightningStyler.PREMIUM_RADIUS, units),
            location.calculateDestination(0.0, LightningStyler.PREMIUM_RADIUS),
            distanceLabelStyle,
            2.0
        )
    )
}

/**
 * Converts the units string to an AppState unit system and formats the radius in kilometers or
 * miles to match it.
 */
private fun StringProvider.distance(distance: Distance, units: String): String =
    formatKilometersOrMiles(distance, AppState.UnitSystem.from(units), this)

private const val LIGHTNING_IMAGE = "lightning"
private const val LIGHTNING_LABEL_BACKGROUND = "lightning_label"
