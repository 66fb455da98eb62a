/*
 * Holds the optional id for a static image source and uses it to build an HTTP-backed source.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.image.HttpStaticImageSource
import kotlinx.serialization.Serializable

/**
 * Object that contains configuration information for a Static Image Source
 */
@Serializable
public class StaticImageSourceOptionsDto public constructor(internal val id: NullForUndefined<String> = NullForUndefined(null)) {
    internal fun createSource(
        key: String?,
        source: String,
        bounds: GeoBounds,
        httpClient: HttpClient
    ): HttpStaticImageSource {
        // The id comes from the explicit id first, then key, then a newly generated id; for
        // example, an undefined id with key "radar" gives "radar".
        return HttpStaticImageSource(
            source,
            bounds,
            httpClient,
            id.value ?: key ?: nextId("http-static-image-source")
        )
    }
}
