/*
 * Holds one cookie as a key, value and optional attribute list.
 */
package com.weather.Weather.ups

data class UpsxCookie (
  val key: String,
  val value: String,
  val attributes: List<CookieAttribute> = emptyList()) {

  /**
   * Leaves attributes out, giving only key=value.
   */
  override fun toString(): String {
    return "$key=$value"
  }
}
