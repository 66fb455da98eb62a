package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * GENERATED — do not edit by hand.
 */
public enum class ExitReason(public val wire: String) {
  Completed("completed"),
  Next("next"),
  PageExit("pageExit"),
  NewVideo("newVideo"),
  AppClose("appClose"),
  ;
}
