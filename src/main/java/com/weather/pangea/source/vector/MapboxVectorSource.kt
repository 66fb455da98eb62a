/*
 * Wraps one Mapbox vector URL as a source that returns the same tileset for any time and the
 * default zoom range. Both download overloads return a failed Result holding
 * UnsupportedOperationException. The source marks itself ready during construction, so it can be
 * queried right away.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tileset
import kotlin.time.Instant

/**
 * A vector source that wraps a Mapbox vector URL.
 */
class MapboxVectorSource @JvmOverloads constructor(
    val url: String,
    id: String = nextId("mapbox-vector-source")
) : VectorSource(id) {

    /**
     * Built once with the constructor URL as its only template; findTileset returns this same
     * instance.
     */
    private val tileset = Tileset(
        urlTemplates = listOf(url)
    )

    init {
        // mark as ready to start fetching data
        markReady()
    }

    /**
     * A null options id falls back to a newly generated id.
     */
    constructor(url: String, options: MapboxVectorSourceOptions) :
        this(url, options.id ?: nextId("mapbox-vector-source"))

    override fun findTileset(time: Instant): Tileset = tileset

    override suspend fun download(url: String): Result<Buffer> {
        return Result.failure(UnsupportedOperationException("MapboxVectorSource does not support downloading"))
    }

    @Deprecated("Use download(url) instead", ReplaceWith("download(url)"))
    override suspend fun download(tile: DataTile<*>): Result<Buffer> {
        return Result.failure(UnsupportedOperationException("MapboxVectorSource does not support downloading"))
    }

    override val zoomRange: IntRange
        get() = Source.DEFAULT_ZOOM_RANGE
}
