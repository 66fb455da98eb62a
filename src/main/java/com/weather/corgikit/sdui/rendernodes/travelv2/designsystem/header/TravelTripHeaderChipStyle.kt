/*
 * Two styles a trip header chip can take: Action or Value.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header

enum class TravelTripHeaderChipStyle {
  Action,

  Value,
}
