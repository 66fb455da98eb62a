package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * GENERATED — do not edit by hand.
 */
public enum class DismissMethod(public val wire: String) {
  XButton("x-button"),
  OutsideClick("outside-click"),
  ;
}
