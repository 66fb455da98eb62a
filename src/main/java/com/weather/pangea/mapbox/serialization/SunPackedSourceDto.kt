/*
 * Builds a SunPackedSource from its serialized form. toSource takes the API key and HTTP client
 * from this object or the import context, logs a warning and returns null if either is missing,
 * and otherwise lets the options create the source.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.grid.SunPackedSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "SunPackedSourceImport"

/**
 * An absent apiKey or options field falls back to its default, so the context's key is used when
 * none is set.
 */
@Serializable
@SerialName("SunPackedSource")
internal class SunPackedSourceDto(
    private val productKey: String,
    private val apiKey: NullForUndefined<String> = NullForUndefined(null),
    private val options: SunPackedSourceOptionsDto = SunPackedSourceOptionsDto()
) : SourceDto() {

    override fun toSource(key: String?, context: ImportContext): SunPackedSource? {
        val apiKey = this.apiKey.value
        val httpClient = context.httpClient
        // An explicitly configured key takes precedence over the context's key
        val apiKeyValue = apiKey ?: context.sunApiKey

        return when {
            // The client is checked first, so when both client and key are missing only the client
            // warning is logged.
            httpClient == null -> {
                Logger.warn(TAG) { "Unable to create SunPackedSource due to not having access to an HTTP client" }
                null
            }
            apiKeyValue == null -> {
                Logger.warn(TAG) { "Unable to create SunPackedSource due to not having a SUN API Key" }
                null
            }
            else -> {
                options.createSource(key, productKey, apiKeyValue, httpClient, context)
            }
        }
    }
}
