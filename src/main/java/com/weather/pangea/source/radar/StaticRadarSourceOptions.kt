package com.weather.pangea.source.radar

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Mutable builder; with* setters return this instance for chaining. A null id lets the source
 * generate one.
 */
@ExperimentalPangeaApi
public class StaticRadarSourceOptions {
  public var id: String? = null

  public fun withId(id: String): StaticRadarSourceOptions {
    this.id = id
    return this
  }
}
