/*
 * Builds a live SunGridSource from its serialized description during import. toSource resolves the
 * API key first, preferring the dto's own key over the import context's. It then requires an HTTP
 * client from the context. Only when both are present does it hand the product key, key, client
 * and context to the options dto, which builds the source.
 */
@file:JvmMultifileClass
@file:JvmName("SunGridSourceDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.grid.SunGridSource
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "SunGridSourceImport"

/**
 * The top level DTO for serializing grid sources
 */
@Serializable
@SerialName("SunGridSource")
class SunGridSourceDto(
    private val productKey: String,
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val apiKey: NullForUndefined<String> = NullForUndefined(null),
    private val options: SunGridSourceOptionsDto = SunGridSourceOptionsDto()
) : SourceDto() {

    @Suppress("ComplexMethod")
    override fun toSource(
        key: String?,
        context: ImportContext
    ): SunGridSource? {
        // This is null when the dto carries no key, which is the default, so the context key is
        // used instead.
        val explicitApiKey = apiKey.value
        val httpClient = context.httpClient
        // An explicit key on the dto takes precedence over the context's key
        val sunApiKey = explicitApiKey ?: context.sunApiKey
        // The client is checked before the key, so when both are missing only the client warning
        // is logged.
        if (httpClient == null) {
            Logger.warn(TAG) {
                "Unable to create SunGridSource due to not having access to an HTTP client"
            }
            // A missing dependency yields null rather than an exception, so the caller simply gets
            // no source.
            return null
        }
        if (sunApiKey == null) {
            Logger.warn(TAG) {
                "Unable to create SunGridSource due to not having a SUN API Key"
            }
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
