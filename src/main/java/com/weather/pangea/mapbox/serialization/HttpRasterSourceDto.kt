/*
 * Turns a deserialized raster source description into an HttpRasterSource, handing construction to
 * the options object once the import context supplies an HTTP client. Without a client, it logs a
 * warning to each configured log writer and returns null instead of throwing.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.raster.HttpRasterSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "HttpRasterSourceImport"

@Serializable
@SerialName("HttpRasterSource")
internal class HttpRasterSourceDto(
    private val urlTemplate: String,
    private val options: HttpRasterSourceOptionsDto = HttpRasterSourceOptionsDto(),
) : SourceDto() {

    override fun toSource(key: String?, context: ImportContext): HttpRasterSource? {
        val httpClient = context.httpClient ?: run {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            // Logging is skipped entirely when the configured minimum severity is above Warn.
            if (config.minSeverity <= severity) {
                val tag = "${config.tag}: $TAG"
                for (writer in config.logWriterList) {
                    writer.log(
                        severity,
                        "Unable to create HttpRasterSource due to not having access to an HTTP client",
                        tag,
                        null,
                    )
                }
            }
            // This is a non-local return from toSource, so no source is built and null is the
            // result.
            return null
        }

        return options.createSource(key, urlTemplate, httpClient)
    }
}
