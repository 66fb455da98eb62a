/*
 * Default wheel time picker settings: iOS style, 15-minute steps, no date, 365 days.
 */
package com.weather.corgikit.sdui.rendernodes.routines

internal data class WheelTimePickerConfig(
  val style : TimePickerStyle = TimePickerStyle.iOS,
  val minuteInterval : Int = 15,
  val showDate : Boolean = false,
  val daysToShow : Int = 365,
)
