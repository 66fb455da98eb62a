/*
 * Carries minimum and maximum width and height values for a widget resize.
 */
package com.weather.Weather.widgets.model

data class WidgetResizeEvent(val minWidth: Int, val minHeight: Int, val maxWidth: Int, val maxHeight: Int)
