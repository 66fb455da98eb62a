/*
 * Reads a serialized image source made of a URL template and optional settings, and builds an
 * HttpImageSource through the options object using the import context's HTTP client. Without a
 * client it logs a warning and returns null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.image.HttpImageSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("HttpImageSource")
@Serializable
internal class HttpImageSourceDto(
  private val urlTemplate: String,
  private val options: HttpImageSourceOptionsDto = HttpImageSourceOptionsDto()
) : SourceDto() {
  override fun toSource(key: String?, context: ImportContext): HttpImageSource? {
    val httpClient = context.httpClient
    if (httpClient == null) Logger.warn(TAG) {
      "Unable to create HttpImageSource due to not having access to an HTTP client"
    }
    // The elvis return runs after the warning, so a missing client gives null instead of an
    // exception, and the key passes through so it can serve as the id.
    return options.createSource(key, urlTemplate, httpClient ?: return null)
  }


}

private const val TAG = "HttpImageSourceImport"
