/*
 * Holds the property keys, feature type values and shared styles that TropicalTrackStyler reads.
 * Every point style is a copy of potentialCycloneStyle, which is 14-point white Asap text at
 * weight 600. The copies differ only in the background image name, so a change to the base font or
 * size reaches all seven marker styles.
 */
@file:JvmName("TropicalTrackStylerKt")

package com.weather.corgikit.maps.feature

import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.FontWeight
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.RED
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.TextStyle
import com.weather.pangea.visual.WHITE

internal const val STORM_FEATURE_TYPE_KEY = "stormFeatureType"
internal const val STORM_ID_KEY = "storm_id"
internal const val STORM_SUB_TYPE_KEY = "storm_sub_type_cd"
internal const val STORM_TYPE_KEY = "storm_type_cd"
internal const val HISTORY_POSITION = "HistoryPosition"
internal const val PROJECTED_TRACK_FEATURE_TYPE = "ProjectedTrack"
internal const val FORECAST_POSITION = "ForecastPosition"
internal const val CURRENT_POSITION = "CurrentPosition"

// images
private const val TROPICAL_DASH_LINE_IMAGE = "tropical_dash_line"
private const val POTENTIAL_TROPICAL_CYCLONE_IMAGE = "potential_tropical_cyclone"
private const val TROPICAL_DEPRESSION_IMAGE = "tropical_depression"
private const val TROPICAL_STORM_IMAGE = "tropical_storm"
private const val TROPICAL_STORM_SOUTH_IMAGE = "tropical_storm_south"
private const val HURRICANE_IMAGE = "hurricane"
private const val HURRICANE_SOUTH_IMAGE = "hurricane_south"
private const val POST_TROPICAL_CYCLONE_IMAGE = "post_tropical_cyclone"

/**
 * The two numbers are passed positionally; projectedTrackStyle copies this style and only adds the
 * dash pattern, so history and projected tracks differ only in pattern.
 */
internal val historyTrackStyle = LineStyle(
    WHITE,
    1.0,
    1.0
)

internal val projectedTrackStyle = historyTrackStyle.copy(pattern = TROPICAL_DASH_LINE_IMAGE)

/**
 * stylePolygon uses this for every polygon: half-opaque red fill with a black outline.
 */
internal val coneStyle = ShapeStyle(
    fill = FillStyle(
        color = RED,
        opacity = 0.5
    ),
    stroke = StrokeStyle(BLACK, 1.0, 1.0)
)

internal val potentialCycloneStyle = TextStyle(
    size = 14.0,
    color = WHITE,
    opacity = 1.0,
    font = Font("Asap", FontWeight.W600),
    background = ImageStyle(source = POTENTIAL_TROPICAL_CYCLONE_IMAGE)
)

internal val depressionStyle = potentialCycloneStyle.copy(
    background = ImageStyle(source = TROPICAL_DEPRESSION_IMAGE)
)

internal val stormStyleStyle = potentialCycloneStyle.copy(
    background = ImageStyle(source = TROPICAL_STORM_IMAGE)
)

/**
 * pickStyle chooses the southern variants when the storm id's basin prefix is "SH".
 */
internal val stormStyleStyleSouth = potentialCycloneStyle.copy(
    background = ImageStyle(source = TROPICAL_STORM_SOUTH_IMAGE)
)

internal val postTropicalStyle = potentialCycloneStyle.copy(
    background = ImageStyle(source = POST_TROPICAL_CYCLONE_IMAGE)
)

internal val hurricaneStyle = potentialCycloneStyle.copy(
    background = ImageStyle(source = HURRICANE_IMAGE)
)

internal val hurricaneStyleSouth = potentialCycloneStyle.copy(
    background = ImageStyle(source = HURRICANE_SOUTH_IMAGE)
)
