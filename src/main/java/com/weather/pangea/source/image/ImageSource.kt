/*
 * Defines the base for sources that produce georeferenced images for requested bounds and pixel
 * size, reporting results through a returned progress value and a callback.
 */
package com.weather.pangea.source.image

import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Size
import com.weather.pangea.data.GeoImage
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source

import kotlin.ranges.IntRange

public abstract class ImageSource(id: String) : Source(id) {

    /**
     * The zoom range this source produces results for.
     */
    public open val zoomRange: IntRange
        get() = DEFAULT_ZOOM_RANGE

    public abstract fun fetch(
        bounds: GeoBounds,
        size: Size,
        options: ImageFetchOptions = ImageFetchOptions(),
        callback: (FetchProgress<Maybe<GeoImage>>) -> Unit = { }
    ): FetchProgress<Maybe<GeoImage>>?

    private companion object {
        // Spans every non-negative zoom, so subclasses that don't override zoomRange accept any
        // zoom.
        private val DEFAULT_ZOOM_RANGE = 0..Int.MAX_VALUE
    }
}
