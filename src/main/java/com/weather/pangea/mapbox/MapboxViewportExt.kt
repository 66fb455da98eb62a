package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.map.ExportOptions
import com.weather.pangea.mapbox.serialization.ImportOptionsDto
import com.weather.pangea.mapbox.serialization.exportDefaultsJson
import com.weather.pangea.mapbox.serialization.importJson
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.encodeToStream

/**
 * Exports a [MapboxViewport] as JSON
 *
 * @param destination where to write JSON data
 * @param options a set of options to configure how the [MapViewport] is serialized
 * @param mainContext the [CoroutineContext] to run synchronous UI operations
 * @param backgroundContext the [CoroutineContext] to run file IO and serialization
 */
@ExperimentalPangeaApi
@Throws(IOException::class, IllegalArgumentException::class)
public suspend fun AbstractMapboxViewport.export(
  destination: OutputStream,
  options: ExportOptions = ExportOptions(),
  mainContext: CoroutineContext = Dispatchers.Main,
  backgroundContext: CoroutineContext = Dispatchers.IO
) {
  // Reading the viewport into a DTO is a UI operation and must run on mainContext; only the
  // encoding below runs in the background.
  val dto = withContext(mainContext) {
    toDto(options.excludeDefaults)
  }

  withContext(backgroundContext) {
    // The encoder is picked by the same excludeDefaults flag that shaped the DTO, so both steps
    // agree on whether defaults are written.
    val json = if (options.excludeDefaults) importJson else exportDefaultsJson
    // destination is written to but not closed here; the caller owns the stream.
    json.encodeToStream(ImportOptionsDto.serializer(), dto, destination)
  }
}
