/*
 * Exposes the serialized json that swrFlow compares to skip repeated emissions.
 */
package com.weather.corgikit.sdui.composer.sdui

/**
 * A cache entry's serialized payload, as served by [swrFlow].
 */
public interface SwrPayload {
  public val json: String
}
