/*
 * Holds a serialized sun raster source and rebuilds the live source on import. toSource takes the
 * API key and the HTTP client, logs a warning and returns null when either is missing, and
 * otherwise passes the product key, key and client to the options DTO, which creates the source.
 */
@file:JvmMultifileClass
@file:JvmName("SunRasterSourceDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.raster.SunRasterSource
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "SunRasterSourceImport"

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("SunRasterSource")
public class SunRasterSourceDto(
    private val productKey: String,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val apiKey:  NullForUndefined<String> = NullForUndefined(null),
    private val options: SunRasterSourceOptionsDto = SunRasterSourceOptionsDto()
): SourceDto() {
    override fun toSource(key: String?, context: ImportContext): SunRasterSource? {
        val ownApiKey = apiKey.value
        val httpClient = context.httpClient
        // Falls back to the context's SUN API key when none is set on the source
        val sunApiKey = ownApiKey ?: context.sunApiKey

        // The client is checked before the key, so when both are missing only the client warning
        // is logged.
        if (httpClient == null) {
            Logger.warn(TAG) { "Unable to create SunRasterSource due to not having access to an HTTP client" }
            return null
        }

        if (sunApiKey == null) {
            Logger.warn(TAG) { "Unable to create SunRasterSource due to not having a SUN API Key" }
            return null
        }

        return options.createSource(
            key,
            productKey,
            sunApiKey,
            httpClient,
            context
        )
    }
}
