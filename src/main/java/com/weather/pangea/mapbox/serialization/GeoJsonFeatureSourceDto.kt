/*
 * Turns a deserialized "GeoJSONFeatureSource" entry into a feature source. toSource takes the id
 * from options, then the key, then a generated id. Inline JSON objects, and strings starting with
 * "{", become in-memory GeoJSON sources. Any other string is treated as a URL and fetched through
 * the import context's HTTP client.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.feature.GeoJsonFeatureSource
import com.weather.pangea.source.feature.HttpGeoJsonFeatureSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val TAG = "GeoJsonFeatureSourceImport"

@Serializable
@SerialName("GeoJSONFeatureSource")
internal class GeoJsonFeatureSourceDto(
    private val geoJSON: JsonElement,
    private val options: GeoJsonFeatureSourceOptionsDto = GeoJsonFeatureSourceOptionsDto()
) : SourceDto() {

    override fun toSource(key: String?, context: ImportContext): FeatureSource? {
        // Use the id provided in the `options` argument over the key
        val id = options.id.value ?: key

        val geoJSONSource = geoJSON
        return when {
            // The object is turned back into JSON text because the source is built from GeoJSON
            // text.
            geoJSONSource is JsonObject -> GeoJsonFeatureSource(geoJSONSource.toString(), id ?: nextId("geo-json-feature-source"))
            geoJSONSource is JsonPrimitive && geoJSONSource.isString && """^\s*\{""".toRegex().matchesAt(geoJSONSource.content, 0) -> {
                // Strings that start with an opening curly-brace are interpreted as an object
                GeoJsonFeatureSource(geoJSONSource.content, id ?: nextId("geo-json-feature-source"))
            }
            // We can also interpret the contents of the String as a URL
            geoJSONSource is JsonPrimitive && geoJSONSource.isString -> {
                val httpClient = context.httpClient
                // Without an HTTP client the entry is skipped with a warning and null is returned
                // instead of an exception.
                if (httpClient != null) {
                    HttpGeoJsonFeatureSource(geoJSONSource.content, httpClient, id ?: nextId("http-geo-json-feature-source"))
                } else {
                    Logger.warn(TAG) {
                        "Unable to create HttpGeoJsonFeatureSource due to not having access to an HTTP client"
                    }
                    null
                }
            }
            else -> throw IllegalArgumentException("$geoJSONSource is not a valid GeoJsonFeatureSource argument")
        }
    }
}
