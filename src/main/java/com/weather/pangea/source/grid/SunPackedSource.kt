/*
 * Fills time placeholders in URL templates from a data time; times that are not instants leave the
 * string unchanged.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant

internal fun String.replaceTime(time: DataTime) = if (time !is DataTimeInstant) {
  this
} else {
  // Both placeholders become epoch milliseconds; when the instant has no runtime, {rt} stays in
  // the URL as is.
  replace("{t}", time.instant.toEpochMilliseconds().toString()).let { url ->
    val timeRuntime = time.runtime
    return@let if (timeRuntime == null) {
      url
    } else {
      url.replace("{rt}", timeRuntime.toEpochMilliseconds().toString())
    }
  }
}

private const val DEFAULT_TILE_LIMIT = 20
