package com.weather.corgikit.analytics.hightouchcontract.generated

/** Link targets; `wire` is the string value sent for each one. */
public enum class LinkTarget(public val wire: String) {
  /**
   * Editing a wire string changes what is sent; renaming a constant does not.
   */
  Tou("tou"),
  Pp("pp"),
}
