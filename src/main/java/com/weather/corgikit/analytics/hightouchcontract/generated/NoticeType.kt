package com.weather.corgikit.analytics.hightouchcontract.generated

/** Notice types; `wire` is the string value sent for each one. */
public enum class NoticeType(public val wire: String) {
  /**
   * Editing a wire string changes what is sent; renaming a constant does not.
   */
  Banner("banner"),
  Inline("inline"),
}
