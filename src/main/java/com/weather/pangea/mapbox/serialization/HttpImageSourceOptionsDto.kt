/*
 * Holds the optional settings of an HTTP image source and turns them into an HttpImageSource.
 * Omitted optional fields default to a NullForUndefined holding null, and an omitted subdomain
 * list is empty.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Epsg
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.image.HttpImageSource
import kotlinx.serialization.Serializable

@Serializable
internal class HttpImageSourceOptionsDto(
  private val id: NullForUndefined<String> = NullForUndefined<String>(null),
  private val epsg: NullForUndefined<String> = NullForUndefined<String>(null),
  private val subdomains: List<String> = emptyList(),
  private val zoomRange: NullForUndefined<@Serializable(with = ZoomRangeSerializer::class) DoubleRange> = NullForUndefined<DoubleRange>(null)
) {
  /**
   * Only "EPSG:3857" and "EPSG:4326" are accepted. A missing code means EPSG_4326, and any other
   * string throws IllegalArgumentException. Zoom bounds are cut toward zero by toInt, so 2.7 to
   * 9.9 becomes 2..9, and with no range Source.DEFAULT_ZOOM_RANGE is used. An explicit id wins
   * over the key, and a new id is made only when both are null.
   */
  internal fun createSource(key: String?, urlTemplate: String, httpClient: HttpClient): HttpImageSource = HttpImageSource(
    urlTemplate = urlTemplate,
    httpClient = httpClient,
    epsg = this.epsg.value.let { epsgStr ->
      when (epsgStr) {
        "EPSG:3857" -> Epsg.EPSG_3857
        "EPSG:4326", null -> Epsg.EPSG_4326
        else -> throw IllegalArgumentException("${this.epsg.value} is not a valid epsg")
      }
    },
    zoomRange = this.zoomRange.value?.let { range -> range.first.toInt()..range.last.toInt() }
      ?: Source.DEFAULT_ZOOM_RANGE,
    subdomains = this.subdomains,
    id = this.id.value ?: key ?: nextId("http-Image-source")
  )
}
