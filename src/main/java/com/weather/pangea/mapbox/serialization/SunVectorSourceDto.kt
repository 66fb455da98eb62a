/*
 * Turns a deserialized SunVectorSource entry into a SunVectorSource, drawing the HTTP client and a
 * fallback API key from the ImportContext; when either is missing it logs a warning and returns
 * null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.vector.SunVectorSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "SunVectorSourceDto"

@Serializable
@SerialName("SunVectorSource")
internal class SunVectorSourceDto(
    private val productKey: String,
    private val apiKey: NullForUndefined<String> = NullForUndefined(null),
    private val options: SunVectorSourceOptionsDto = SunVectorSourceOptionsDto()
) : SourceDto() {
    override fun toSource(key: String?, context: ImportContext): SunVectorSource? {
        // A key given in the serialized entry wins; the context's key is used only when the entry
        // left it null.
        val apiKey = apiKey.value ?: context.sunApiKey
        val httpClient = context.httpClient

        // The client is checked before the key, so when both are missing only the client warning
        // is logged.
        if (httpClient == null) {
            Logger.warn(TAG) { "Unable to create SunVectorSource due to not having access to an HTTP client" }
            return null
        } else if (apiKey == null) {
            Logger.warn(TAG) { "Unable to create SunVectorSource due to not having a SUN API Key" }
            return null
        }

        return SunVectorSource(
            productKey = productKey,
            apiKey = apiKey,
            httpClient = httpClient,
            options = options.toOptions(key, context)
        )
    }
}
