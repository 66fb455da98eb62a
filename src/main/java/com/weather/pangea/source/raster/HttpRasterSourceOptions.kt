/*
 * Holds the settings for an HTTP-backed raster source, each with a default, and offers a fluent
 * builder in which every with-method assigns one field and returns this same instance so calls can
 * be chained. All fields are public vars, so they can also be set directly. Calls may come in any
 * order, and a later call overwrites an earlier one.
 */
package com.weather.pangea.source.raster

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

class HttpRasterSourceOptions {
    var id: String? = null
    var tileSize: Size = Tile.SIZE_256
    var zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE
    /**
     * Defaults to the identity function, which returns the URL unchanged.
     */
    var filterSecretsFromUrl: (String) -> String = { it }
    var maximumBounds: GeoBounds? = null
    /**
     * Null means no formatter is set.
     */
    var tileFormatter: ((Tile, String) -> String)? = null
    var subdomains: List<String> = emptyList()
    var tileScheme: TileScheme = TileScheme.WMTS
    var tileLimit: Int = 100
    /**
     * Defaults to the main dispatcher unless replaced through withScope.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
    var requestConfigurer: ((HttpRequestOptions) -> Unit)? = null

    fun withFilterSecretsFromUrl(filterSecretsFromUrl: (String) -> String): HttpRasterSourceOptions {
        this.filterSecretsFromUrl = filterSecretsFromUrl
        return this
    }

    fun withId(id: String): HttpRasterSourceOptions {
        this.id = id
        return this
    }

    /**
     * Passing null clears any bounds set earlier.
     */
    fun withMaximumBounds(maximumBounds: GeoBounds?): HttpRasterSourceOptions {
        this.maximumBounds = maximumBounds
        return this
    }

    fun withRequestConfigurer(requestConfigurer: ((HttpRequestOptions) -> Unit)?): HttpRasterSourceOptions {
        this.requestConfigurer = requestConfigurer
        return this
    }

    /**
     * Takes a CoroutineContext rather than a scope and stores it in coroutineContext.
     */
    fun withScope(coroutineContext: CoroutineContext): HttpRasterSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    fun withSubdomains(subdomains: List<String>): HttpRasterSourceOptions {
        this.subdomains = subdomains
        return this
    }

    /**
     * Passing null clears a formatter set earlier.
     */
    fun withTileFormatter(tileFormatter: ((Tile, String) -> String)?): HttpRasterSourceOptions {
        this.tileFormatter = tileFormatter
        return this
    }

    /**
     * Stores the value without validation, so zero or negative limits are kept as given.
     */
    fun withTileLimit(tileLimit: Int): HttpRasterSourceOptions {
        this.tileLimit = tileLimit
        return this
    }

    fun withTileScheme(tileScheme: TileScheme): HttpRasterSourceOptions {
        this.tileScheme = tileScheme
        return this
    }

    fun withTileSize(tileSize: Size): HttpRasterSourceOptions {
        this.tileSize = tileSize
        return this
    }

    fun withZoomRange(zoomRange: IntRange): HttpRasterSourceOptions {
        this.zoomRange = zoomRange
        return this
    }
}
