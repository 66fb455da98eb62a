/*
 * Chainable options for the options constructor of HttpStaticImageSource. A null id makes the
 * source generate its own, and the context defaults to the main dispatcher.
 */
package com.weather.pangea.source.image

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

public class HttpStaticImageSourceOptions {
  public var id: String? = null
  public var coroutineContext: CoroutineContext = Dispatchers.Main

  public fun withId(id: String): HttpStaticImageSourceOptions {
    this.id = id
    return this
  }

  public fun withCoroutineContext(coroutineContext: CoroutineContext): HttpStaticImageSourceOptions {
    this.coroutineContext = coroutineContext
    return this
  }
}
