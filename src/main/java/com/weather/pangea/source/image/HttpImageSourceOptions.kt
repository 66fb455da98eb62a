/*
 * Holds settings for an HTTP image source as mutable fields with defaults: EPSG 4326, no
 * subdomains, the shared default zoom range, no id, the main dispatcher and no request configurer.
 * Each with-method sets one field and returns the same instance, so calls can be chained. No value
 * is checked or copied here.
 */
package com.weather.pangea.source.image

import com.weather.pangea.data.Epsg
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.Source
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

public class HttpImageSourceOptions {
  public var epsg: Epsg = Epsg.EPSG_4326
  public var subdomains: List<String> = emptyList()
  public var zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE
  public var id: String? = null
  public var coroutineContext: CoroutineContext = Dispatchers.Main
  /**
   * A lambda run with an HttpRequestOptions receiver, so it can adjust request settings; null
   * means none is set.
   */
  public var requestConfigurer: (HttpRequestOptions.() -> Unit)? = null

  public fun withZoomRange(zoomRange: IntRange): HttpImageSourceOptions {
    this.zoomRange = zoomRange
    return this
  }

  public fun withEpsg(epsg: Epsg): HttpImageSourceOptions {
    this.epsg = epsg
    return this
  }

  public fun withSubdomains(subdomains: List<String>): HttpImageSourceOptions {
    this.subdomains = subdomains
    return this
  }

  public fun withId(id: String): HttpImageSourceOptions {
    this.id = id
    return this
  }

  public fun withCoroutineContext(coroutineContext: CoroutineContext): HttpImageSourceOptions {
    this.coroutineContext = coroutineContext
    return this
  }

  /**
   * Takes a nullable value, so passing null clears a configurer set earlier.
   */
  public fun withRequestConfigurer(requestConfigurer: (HttpRequestOptions.() -> Unit)?): HttpImageSourceOptions {
    this.requestConfigurer = requestConfigurer
    return this
  }
}
