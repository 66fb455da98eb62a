/*
 * Holds mutable settings for a custom raster source: an optional id, a tile limit that defaults to
 * 100, and a coroutine context that defaults to the main dispatcher. Each with-method assigns one
 * field and returns the same instance, so calls can be chained.
 */
package com.weather.pangea.source.raster

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

public class CustomRasterSourceOptions {

    // User Accessible Parameters
    public var id: String? = null
    public var tileLimit: Int = 100
    public var coroutineContext: CoroutineContext = Dispatchers.Main

    // Fluent Configurators
    public fun withId(id: String): CustomRasterSourceOptions {
        this.id = id
        return this
    }

    public fun withTileLimit(tileLimit: Int): CustomRasterSourceOptions {
        this.tileLimit = tileLimit
        return this
    }

    /**
     * withScope and withCoroutineContext write the same field, so whichever is called last decides
     * the context.
     */
    @Deprecated("Use withCoroutineContext instead", ReplaceWith("withCoroutineContext(coroutineContext)"))
    public fun withScope(coroutineContext: CoroutineContext): CustomRasterSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    public fun withCoroutineContext(coroutineContext: CoroutineContext): CustomRasterSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }
}
