/*
 * Requires every UI config to expose a type string.
 */
package com.weather.corgikit.sdui.composer.sdui

public interface UiConfig {
  public val type: String
}
