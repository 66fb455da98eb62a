package com.weather.corgikit.sdui.rendernodes.routines

/**
 * The look of the routines' wheel time picker (WheelTimePickerConfig.style); iOS, the wheel style,
 * is the one the config names.
 */
internal enum class TimePickerStyle {
    iOS,
}
