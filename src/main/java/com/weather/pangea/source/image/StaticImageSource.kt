/*
 * Serves one in-memory image, possibly null, to every fetch, and lets callers swap it through
 * change, which bumps an iteration counter and fires the changed-source event. Fetch compares the
 * request token with that counter to skip repeat work.
 */
package com.weather.pangea.source.image

import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Size
import com.weather.pangea.core.nextId
import com.weather.pangea.data.GeoImage
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.StaticProgress

/**
 * Utility [ImageSource] for displaying a single [GeoImage]
 */
public class StaticImageSource @JvmOverloads constructor(
    image: GeoImage?,
    id: String = nextId("static-image-source")
) : ImageSource(id) {

    public constructor(image: GeoImage?, options: StaticImageSourceOptions) : this(
        image,
        options.id ?: nextId("static-image-source")
    )

    public var image: GeoImage? = image
        private set

    private var iteration: Long = 0

    init {
        // Ready at once, since nothing has to load.
        markReady()
    }

    public fun change(image: GeoImage?) {
        if (this.image != image) {
            this.image = image
            ++iteration
            changedSource.trigger(Unit)
        }
    }

    override fun fetch(
        bounds: GeoBounds,
        size: Size,
        options: ImageFetchOptions,
        callback: (FetchProgress<Maybe<GeoImage>>) -> Unit
    ): FetchProgress<Maybe<GeoImage>>? {
        // A token equal to the current iteration yields null; after one change, a Long token of 1
        // does, but an Int 1 does not.
        return if (options.token == iteration) {
            null
        } else {
            StaticProgress(iteration, Maybe(image))
        }
    }
}
