/*
 * Holds a serialized static image source (an image string, geographic bounds and options) and
 * turns it into an image source during import. toSource gets the HTTP client from the import
 * context and passes it, with the image, bounds and key, to the options object, which builds the
 * source.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.image.ImageSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "StaticImageSourceImport"

/**
 * Object that contains configuration information for a Static Image Source
 */
@Serializable
@SerialName("StaticImageSource")
public class StaticImageSourceDto public constructor(
    private val image: String,
    @Serializable(with = GeoBoundsSerializer::class)
    private val bounds: GeoBounds,
    private val options: StaticImageSourceOptionsDto = StaticImageSourceOptionsDto()
) : SourceDto() {
    internal override fun toSource(key: String?, context: ImportContext): ImageSource? {
        val httpClient = context.httpClient
        // With no client it logs a warning and returns null instead of throwing.
        if (httpClient == null) {
            Logger.warn(TAG) {
                "Unable to create HttpStaticImageSource due to not having access to an HTTP client"
            }
            return null
        }
        // The options may replace key with their own id.
        return options.createSource(key, image, bounds, httpClient)
    }
}
