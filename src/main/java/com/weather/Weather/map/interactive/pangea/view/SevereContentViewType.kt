package com.weather.Weather.map.interactive.pangea.view

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.weather.Weather.R

/**
 * The panels of [SevereContentView] and the colours of its header, button and close icon for each.
 * The order is the order of the view's styleable enum and of the callout handler's ordinal branches
 * (2 and 3 are the outlook and the watch). A colour of -1 means no tint. The dial's gradient colours
 * are colour values (with their stop positions), not resources.
 */
enum class SevereContentViewType(
    @ColorRes val headerBackgroundColor: Int,
    @ColorRes val headerTitleColor: Int,
    @DrawableRes val headerIconRes: Int,
    @ColorRes val headerIconColor: Int,
    val subHeaderTitleVisibility: Int,
    @ColorRes val subHeaderTitleColor: Int,
    val buttonContainerVisibility: Int,
    @ColorRes val buttonContainerBackgroundColor: Int,
    @ColorRes val buttonContainerTintColor: Int,
    @ColorRes val buttonTextColor: Int,
    @ColorRes val closeButtonTintColor: Int,
    @ColorRes val dialWeatherIconColor: Int,
    val dialGradientColors: IntArray,
    val dialGradientPositions: FloatArray,
) {
    UNKNOWN(
        R.color.white, R.color.black, R.drawable.ic_info, R.color.black,
        View.GONE, R.color.black,
        View.GONE, R.color.white, R.color.white, R.color.black,
        R.color.black, -1,
        intArrayOf(Color.LTGRAY, Color.GRAY), floatArrayOf(0f, 1f)
    ),
    BASIC_SEVERE(
        R.color.severe_button_color_red, R.color.white, R.drawable.ic_info, R.color.white,
        View.VISIBLE, R.color.white,
        View.VISIBLE, R.color.white, R.color.severe_button_color_red, R.color.white,
        R.color.white, R.color.severe_button_color_red,
        intArrayOf(Color.YELLOW, Color.RED), floatArrayOf(0f, 1f)
    ),
    SEVERE_OUTLOOK(
        R.color.white, R.color.black, R.drawable.ic_tornado, -1,
        View.GONE, R.color.black,
        View.GONE, R.color.white, R.color.white, R.color.black,
        R.color.black, -1,
        intArrayOf(Color.GREEN, Color.YELLOW, Color.RED), floatArrayOf(0f, 0.5f, 1f)
    ),
    SEVERE_WATCH(
        R.color.white, R.color.black, R.drawable.ic_tornado, R.color.severe_button_color_red,
        View.VISIBLE, R.color.black,
        View.VISIBLE, R.color.white, R.color.severe_button_color_red, R.color.white,
        R.color.black, R.color.severe_button_color_red,
        intArrayOf(Color.YELLOW, Color.RED), floatArrayOf(0f, 1f)
    ),
    SEVERE_WARNING(
        R.color.severe_button_color_red, R.color.white, R.drawable.ic_damage_severe, R.color.white,
        View.VISIBLE, R.color.white,
        View.VISIBLE, R.color.white, R.color.severe_button_color_red, R.color.white,
        R.color.white, R.color.severe_button_color_red,
        intArrayOf(Color.YELLOW, Color.RED), floatArrayOf(0f, 1f)
    ),
}
