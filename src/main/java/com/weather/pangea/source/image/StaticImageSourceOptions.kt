package com.weather.pangea.source.image

/**
 * Mutable builder; with* setters return this instance for chaining. A null id lets the source
 * generate one.
 */
public class StaticImageSourceOptions {
  public var id: String? = null

  public fun withId(id: String): StaticImageSourceOptions {
    this.id = id
    return this
  }
}
