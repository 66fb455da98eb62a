package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * What units of measurement did the user select
 */
public enum class UnitsOfMeasure(public val wire: String) {
  /**
   * The lowercase wire string is kept apart from the constant name.
   */
  Metric("metric"),
  Hybrid("hybrid"),
  Imperial("imperial"),
}
