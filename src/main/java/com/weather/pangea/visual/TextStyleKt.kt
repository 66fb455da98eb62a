/*
 * Holds default values for text styling, which TextStyle and TextStyleOptions both start from;
 * JvmName sets the Java facade class name to TextStyleKt.
 */
@file:JvmName("TextStyleKt")

package com.weather.pangea.visual

import com.weather.pangea.core.Point

private const val DEFAULT_FONT_SIZE: Double = 14.0

private const val DEFAULT_LINE_HEIGHT: Double = 1.2

private const val DEFAULT_MAXIMUM_WIDTH: Double = 10.0

internal val DEFAULT_TEXT_COLOR: Int = BLACK

internal val DEFAULT_FONT: Font = Font()

internal val DEFAULT_OFFSET: Point = Point(0.0, 0.0)
