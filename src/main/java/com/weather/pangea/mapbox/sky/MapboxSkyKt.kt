/*
 * Defines the default values used by MapboxSky and its options constructor. JvmName fixes the Java
 * facade class name. Horizon blend and star intensity are DoubleStepList values of two steps each.
 * Sky and horizon colors are ColorLiteral values, and space color is a Palette of two ColorStep
 * entries. MapboxSky takes all of them as its Calculated types.
 */
@file:JvmName("MapboxSkyKt")

package com.weather.pangea.mapbox.sky

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

val DEFAULT_HORIZON_BLEND: DoubleStepList = DoubleStepList(
    listOf(
        DoubleStep(3.0, 0.01),
        DoubleStep(6.0, 0.005)
    )
)

val DEFAULT_SKY_COLOR: ColorLiteral = ColorLiteral(colorOfInt(-14394145))

val DEFAULT_HORIZON_COLOR: ColorLiteral = ColorLiteral(WHITE)

/**
 * Start 0.025 is below end 0.5, so this range is not reversed.
 */
val DEFAULT_HORIZON_RANGE: DoubleRange = DoubleRange(0.025, 0.5)

val DEFAULT_SPACE_COLOR: Palette = Palette(
    listOf(
        ColorStep(3.0, colorOfInt(-16708839)),
        ColorStep(6.0, colorOfInt(-13206855))
    )
)

val DEFAULT_STAR_INTENSITY: DoubleStepList = DoubleStepList(
    listOf(
        DoubleStep(4.0, 0.35),
        DoubleStep(5.0, 0.0)
    )
)
