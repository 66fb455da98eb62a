/*
 * Holds mutable settings for a custom feature source: an optional id, a coroutine context that
 * defaults to the main dispatcher, and a tile limit that defaults to 100.
 */
package com.weather.pangea.source.feature

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class CustomFeatureSourceOptions {
    var id: String? = null
    var coroutineContext: CoroutineContext = Dispatchers.Main
    var tileLimit: Int = 100

    /**
     * Each with-method sets one value on this same instance and returns it, so calls can be
     * chained.
     */
    fun withId(id: String): CustomFeatureSourceOptions {
        this.id = id
        return this
    }

    fun withTileLimit(tileLimit: Int): CustomFeatureSourceOptions {
        this.tileLimit = tileLimit
        return this
    }

    fun withCoroutineContext(coroutineContext: CoroutineContext): CustomFeatureSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }
}
