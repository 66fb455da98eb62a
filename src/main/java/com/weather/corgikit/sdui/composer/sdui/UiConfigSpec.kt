/*
 * Pairs a page key and a type with the serializer for config type T.
 */
package com.weather.corgikit.sdui.composer.sdui

import kotlinx.serialization.KSerializer

public abstract class UiConfigSpec<T : UiConfig>(
  public val pageKey: String,
  public val type: String,
  public val serializer: KSerializer<T>,
)
