package com.weather.pangea.source.raster

import kotlinx.serialization.json.Json

/**
 * Decodes the raster product and product-set metadata; keys it does not know are skipped.
 */
internal val sunRasterInfoDecoder: Json = Json {
    ignoreUnknownKeys = true
}
