package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * GENERATED — do not edit by hand.
 */
public enum class Feedback(public val wire: String) {
  Like("like"),
  Dislike("dislike"),
  ;
}
