/*
 * Turns a deserialized sun feature source description into a SunFeatureSource during import.
 * toSource needs an HTTP client from the import context and an API key. If either is missing, it
 * logs a warning and returns null instead of a source. Otherwise the options DTO builds the source
 * from the product key, API key, client and context.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.feature.SunFeatureSource
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SunFeatureSource")
class SunFeatureSourceDto(
    private val productKey: String,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val apiKey: NullForUndefined<String> = NullForUndefined(null),
    private val options: SunFeatureSourceOptionsDto = SunFeatureSourceOptionsDto()
) : SourceDto() {

    internal override fun toSource(key: String?, context: ImportContext): SunFeatureSource? {
        val httpClient: HttpClient? = context.httpClient
        // A key set in the DTO wins, and the context's key is only a fallback when the wrapper
        // holds null.
        val apiKey: String? = apiKey.value ?: context.sunApiKey

        if (httpClient == null) {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            // Writers are called only when the configured minimum severity is Warn or lower, and
            // each one gets the same message and tag.
            if (config.minSeverity <= severity) {
                val tag = "${config.tag}: SunFeatureSourceImport"
                for (writer: LogWriter in config.logWriterList) {
                    writer.log(
                        severity,
                        "Unable to create SunFeatureSource due to not having access to an HTTP client",
                        tag,
                        null
                    )
                }
            }
            return null
        }

        if (apiKey == null) {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            if (config.minSeverity <= severity) {
                val tag = "${config.tag}: SunFeatureSourceImport"
                for (writer: LogWriter in config.logWriterList) {
                    writer.log(
                        severity,
                        "Unable to create SunFeatureSource due to not having a SUN API Key",
                        tag,
                        null
                    )
                }
            }
            return null
        }

        // Both checks above have returned on null, so the client and the key reach here as
        // non-null values.
        return options.createSource(key, productKey, apiKey, httpClient, context)
    }
}
