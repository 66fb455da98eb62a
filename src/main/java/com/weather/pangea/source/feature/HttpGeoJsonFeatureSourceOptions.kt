/*
 * Fluent, mutable options holder: each with* method assigns one field and returns the same
 * instance, so calls chain; the options constructor of HttpGeoJsonFeatureSource reads all three
 * fields once.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.network.HttpRequestOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Options for a [HttpGeoJsonFeatureSource].
 *
 */
public class HttpGeoJsonFeatureSourceOptions {
    /**
     * Null lets the source generate its own id with nextId.
     */
    public var id: String? = null
    /**
     * Null means no extra request configuration is applied.
     */
    public var requestConfigurer: (HttpRequestOptions.() -> Unit)? = null
    public var coroutineContext: CoroutineContext = Dispatchers.Main

    public fun withId(id: String): HttpGeoJsonFeatureSourceOptions = apply { this.id = id }

    public fun withRequestConfigurer(requestConfigurer: HttpRequestOptions.() -> Unit):
        HttpGeoJsonFeatureSourceOptions =
        apply { this.requestConfigurer = requestConfigurer }

    public fun withCoroutineContext(coroutineContext: CoroutineContext): HttpGeoJsonFeatureSourceOptions =
        apply { this.coroutineContext = coroutineContext }
}
